/*
 * Fills a popup window's list with GetDrawingInfoItem details: author, date, designer and builder
 * names, and phone entries. getView binds each row and shows fixed placeholder text when a field
 * is null, empty or the text "null". It gives the phone and confirm views a linearListener for
 * that position. linearListener.onClick acts on the clicked view's id. A phone view opens a
 * CustomDialog that asks before starting an ACTION_CALL intent, and the confirm view dismisses the
 * popup given to setPopWindow. setPopWindow must therefore be called before a confirm click.
 */
package com.galnovik.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.galnovik.designer.CustomDialog;
import com.galnovik.designer.R;
import com.galnovik.model.GetDrawingInfoItem;
import com.galnovik.tools.Util;

import java.util.ArrayList;

public class IpopupAdapter extends BaseAdapter {
	public ArrayList<GetDrawingInfoItem> items;
	Activity context;
	public GetDrawingInfoItem item;
	/**
	 * Null until setPopWindow runs. Only the confirm click uses it, to dismiss the popup.
	 */
	private PopupWindow pwMyPopWindow;
	Intent intent;

	public IpopupAdapter(Activity context) {
		this.context = context;
		items = new ArrayList<GetDrawingInfoItem>();
	}

	public void setPopWindow(PopupWindow popupwindow) {
		this.pwMyPopWindow = popupwindow;
	}

	/**
	 * Inserts at index 0, so the newest detail comes first. A null item is ignored.
	 */
	public void AddItem(GetDrawingInfoItem item) {
		if (item != null) {
			items.add(0, item);
			notifyDataSetChanged();
		}

	}

	/**
	 * Appends in the given order. A null or empty batch returns without notifying.
	 */
	public void AddItems(ArrayList<GetDrawingInfoItem> items) {
		if (items == null || items.size() <= 0)
			return;
		for (int i = 0; i < items.size(); i++) {
			GetDrawingInfoItem item = items.get(i);
			this.items.add(item);
		}

		notifyDataSetChanged();
	}

	public void ClearItems() {
		items.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {

		return items.size();
	}

	@Override
	public Object getItem(int position) {

		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// Captured so that every listener made below refers to this row's position.
		final int index = position;
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = context.getLayoutInflater().inflate(
					R.layout.drawing_detail_dialog_item, null);
			viewHolder.author = (TextView) convertView
					.findViewById(R.id.draw_dialog_author);
			viewHolder.dialogdate = (TextView) convertView
					.findViewById(R.id.draw_dialog_date);
			viewHolder.design = (TextView) convertView
					.findViewById(R.id.draw_dialog_design);
			viewHolder.constr = (TextView) convertView
					.findViewById(R.id.draw_dialog_constr_none);
			viewHolder.contact = (TextView) convertView
					.findViewById(R.id.draw_dialog_contact_none);
			viewHolder.dialog_phone = (LinearLayout) convertView
					.findViewById(R.id.draw_dialog_phone);
			viewHolder.constr_phone = (LinearLayout) convertView
					.findViewById(R.id.draw_constr_phone);
			viewHolder.dialog_sure = (TextView) convertView
					.findViewById(R.id.draw_dialog_sure);
			viewHolder.design_phone = (TextView) convertView
					.findViewById(R.id.draw_design_phone_null);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// The click handlers below read items.get(index), not this field. It holds the row bound
		// most recently.
		item = items.get(position);
		viewHolder.author.setText(item.username);
		// The text "null" counts as missing, the same as null or empty, and brings up the
		// placeholder.
		if (item.design_from != null && !item.design_from.equals("")
				&& !item.design_from.equals("null")) {
			viewHolder.design.setText(item.design_from);
		} else {
			viewHolder.design.setText("暂无设计方资料");
		}
		if (item.construction != null && !item.construction.equals("")
				&& !item.construction.equals("null")) {
			viewHolder.constr.setText(item.construction);
		} else {
			viewHolder.constr.setText("暂无施工方资料");
		}

		// With a builder number the phone row gets a listener. Without one, the row is hidden and
		// the contact text shows a placeholder in its place.
		if (item.construction_mobile != null
				&& !item.construction_mobile.equals("")
				&& !item.construction_mobile.equals("null")) {
			viewHolder.constr_phone.setOnClickListener(new linearListener(
					index));
		} else {
			viewHolder.constr_phone.setVisibility(View.GONE);
			viewHolder.contact.setVisibility(View.VISIBLE);
			viewHolder.contact.setText("暂无施工方电话");
		}

		// on_time is parsed as a long, so a null or non-numeric value throws NumberFormatException
		// here.
		viewHolder.dialogdate.setText(Util.convertTime(Long
				.parseLong(item.on_time)));
		// This test does not reject "null" or "0". The click handler tests again, rejecting both,
		// and shows a toast instead of dialing.
		if (item.design_mobile != null && !item.design_mobile.equals("")) {
			viewHolder.dialog_phone.setOnClickListener(new linearListener(
					index));
		} else {
			viewHolder.dialog_phone.setVisibility(View.GONE);
			viewHolder.design_phone.setVisibility(View.VISIBLE);
		}

		// The confirm view shares the listener class; onClick tells the views apart by id.
		viewHolder.dialog_sure.setOnClickListener(new linearListener(index));
		return convertView;

	}

	class ViewHolder {
		TextView author, dialogdate, design, constr, contact, design_phone,
				dialog_sure;
		LinearLayout dialog_phone,constr_phone;
	}

	/**
	 * One listener type serves three views. onClick uses v.getId() to decide between the two dial
	 * prompts and dismissing the popup.
	 */
	class linearListener implements View.OnClickListener {
		private int index;

		public linearListener(int id) {
			index = id;
		}

		@Override
		public void onClick(View v) {
			// The item is read at click time from the stored position, not taken from the bound
			// row.
			final GetDrawingInfoItem item = items.get(index);
			switch (v.getId()) {
			case R.id.draw_dialog_phone:
				// The literal comes first in each equals call, so a null design_mobile reaches the
				// explicit null test without throwing. For example, "0" fails the test and shows
				// the toast.
				if (!"0".equals(item.design_mobile) && item.design_mobile != null
						&& !"".equals(item.design_mobile)
						&& !"null".equals(item.design_mobile)) {
					CustomDialog.Builder customBuilder = new CustomDialog.Builder(context);
					customBuilder
							.setMessage("确定拨打电话联系他  ?")
							.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											// ACTION_CALL dials at once without opening the
											// dialer, which Android allows only when the app holds
											// the CALL_PHONE permission.
											Intent intent = new Intent(
													Intent.ACTION_CALL, Uri
															.parse("tel:"
																	+ item.design_mobile));
											context.startActivity(intent);
										}
									})
							.setNegativeButton("取消",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
										}
									});
					customBuilder.create().show();
				} else {
					Toast.makeText(context, "该方案没有留下联系电话", Toast.LENGTH_SHORT)
							.show();
				}

				break;

			case R.id.draw_constr_phone:
				// Same four rejections as the designer case: "0", null, empty and "null".
				if (!"0".equals(item.construction_mobile)
						&& item.construction_mobile != null
						&& !"".equals(item.construction_mobile)
						&& !"null".equals(item.construction_mobile)) {
					CustomDialog.Builder customBuilder = new CustomDialog.Builder(context);
					customBuilder
							.setMessage("确定拨打电话联系他  ?")
							.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											Intent intent = new Intent(
													Intent.ACTION_CALL, Uri
															.parse("tel:"
																	+ item.construction_mobile));
											context.startActivity(intent);
										}
									})
							.setNegativeButton("取消",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
										}
									});
					customBuilder.create().show();
				} else {
					Toast.makeText(context, "该方案没有留下联系电话", Toast.LENGTH_SHORT)
							.show();
				}
				break;

			case R.id.draw_dialog_sure:
				// Throws NullPointerException if setPopWindow was never called.
				pwMyPopWindow.dismiss();
				break;

			}

		}
	}

}
