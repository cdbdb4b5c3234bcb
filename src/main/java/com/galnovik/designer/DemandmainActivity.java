/*
 * Shows a demand listing screen with three category tabs, each of which swaps a newly built list
 * fragment into one frame layout and highlights its own tab header. The fields frag_type,
 * frag_area and frag_cye hold the current filter; the click listener, onResume and
 * onActivityResult set them and then call one of the three tab methods, which copy them into the
 * fragment's argument Bundle. onCreate starts a background pinyin sort of a space-separated city
 * list into a static array, registers the activity with a stack manager, wires the views and adds
 * the first fragment.
 */
package com.galnovik.designer;

import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnovik.designer.fragment.DemandMain_plant_stuff_people_frag;
import com.galnovik.designer.fragment.citycontact.PinyinComparator;
import com.galnovik.msgcenter.MsgConst;

import java.util.Arrays;

/*需求主页 */
@SuppressLint("ResourceAsColor")
public class DemandmainActivity extends BaseActivity {
	/**
	 * Static, so shared by every instance of this screen; it is set back to true on each activity
	 * result.
	 */
	public static boolean DemandmainActivity_isdiqu = true;
	/**
	 * Stays null until the background thread in MathForNick assigns it, so readers can see null
	 * right after launch.
	 */
	public static String[] city_demand;
	LinearLayout demand_main_linear01, demand_main_linear02,
			demand_main_linear03, require_goback;
	TextView demand_main_text01, demand_main_text02, demand_main_text03;
	DemandMain_plant_stuff_people_frag seedling_01;
	boolean isRestart = false;

	/**
	 * Together with Result_code, marks a returned area search; onActivityResult requires both to
	 * match.
	 */
	final int Request_code = 1; /* 按地区搜索需求信息 */
	final int Result_code = 2;
	/**
	 * Starts true and is only ever set to false, by onActivityResult; it decides whether onResume
	 * rebuilds the current tab and is also passed to the fragment.
	 */
	boolean isResult=true;
	/**
	 * The initial "all" matches no branch in onResume, so the fragment added by init_fargment
	 * stays until a tab is chosen.
	 */
	String frag_type="all";
	String frag_area="all";
	String frag_cye="all";
	FragmentManager fm = null;
	/** 返回及苗木、材料、人工三个分类的切换 */
	View.OnClickListener onclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.require_goback:
				finish();
				break;
			// Choosing a tab drops any area filter and resets the supply mode to 供应 before
			// rebuilding the list.
			case R.id.demand_main_linear01:
				frag_type = "苗木";
				frag_area = "all";
				frag_cye = "供应";
				miaomu();
				break;
			case R.id.demand_main_linear02:
				frag_type = "材料";
				frag_area = "all";
				frag_cye = "供应";
				cailiao();
				break;
			case R.id.demand_main_linear03:
				frag_type = "人工";
				frag_area = "all";
				frag_cye = "供应";
				rencai();
				break;
			default:
				break;
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.demand_mainactivity_layout);
		// Runs alongside view setup, so the city array may still be unsorted or null while the
		// first fragment loads.
		MathForNick();
		ActivityStackManager stack = ActivityStackManager.getInstanceManager();
		stack.AddCurrnetActivity(this);
		fm = getFragmentManager();
		init_view();
		init_fargment();
	}
	/**
	 * 在后台线程中按拼音排序城市列表
	 */
	public void MathForNick() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The split array is placed in the static field first and then sorted in place
				// with the pinyin comparator.
				String[] strarray = CITY.split(" ");
				city_demand = strarray;
				Arrays.sort(city_demand, new PinyinComparator());
			}
		}).start();
	}
	@Override
	protected void onStart() {
		super.onStart();
	}
	/**
	 * 点击地区没有选择地区时候的复用
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Example: after tapping the materials tab, frag_type is 材料, so returning to this screen
		// calls cailiao() and loads a fresh fragment. After any handled result isResult is false,
		// and onActivityResult (which runs before onResume) has already rebuilt the list.
		if(isResult){
			if (frag_type.equals("人工")) {
				rencai();
			} else if(frag_type.equals("苗木")){
				miaomu();
			}else if(frag_type.equals("材料")){
				cailiao();
			}
		}
		isRestart = true;
	}
	@Override
	protected void onRestart() {
		super.onRestart();
	}
	private void init_fargment() {
		seedling_01 = new DemandMain_plant_stuff_people_frag(this);
		Bundle bundle = new Bundle();
		bundle.putString("frag_type", "苗木");
		bundle.putString("frag_area", "all");
		bundle.putString("frag_cye","供应");
		seedling_01.setArguments(bundle);
		FragmentTransaction ft = fm.beginTransaction();
		// The new instance is never added yet, so the container lookup decides; when a fragment
		// was already restored into the frame, nothing is added and no duplicate appears.
		if (!seedling_01.isAdded() && fm.findFragmentById(R.id.demand_framelayout_change) == null) {
			ft.add(R.id.demand_framelayout_change, seedling_01,
					"seedling_01");
			ft.commit();
		}
	}

	private void init_view() {
		require_goback = (LinearLayout) findViewById(R.id.require_goback);
		demand_main_linear01 = (LinearLayout) findViewById(R.id.demand_main_linear01);
		demand_main_linear02 = (LinearLayout) findViewById(R.id.demand_main_linear02);
		demand_main_linear03 = (LinearLayout) findViewById(R.id.demand_main_linear03);
		demand_main_text01 = (TextView) findViewById(R.id.demand_main_text01);
		demand_main_text02 = (TextView) findViewById(R.id.demand_main_text02);
		demand_main_text03 = (TextView) findViewById(R.id.demand_main_text03);
		require_goback.setOnClickListener(onclick);
		demand_main_linear01.setOnClickListener(onclick);
		demand_main_linear02.setOnClickListener(onclick);
		demand_main_linear03.setOnClickListener(onclick);
	}

	/** 苗木种苗 */
	private void miaomu() {
		// Each call builds a new fragment, and replace removes whatever the frame held; only the
		// tag differs between the three tab methods.
		seedling_01 = new DemandMain_plant_stuff_people_frag(this);
		Bundle bundle = new Bundle();
		bundle.putString("frag_type", frag_type);
		bundle.putString("frag_area", frag_area);
		bundle.putString("frag_cye",frag_cye);	
		bundle.putBoolean("isResult", isResult);
		seedling_01.setArguments(bundle);
		FragmentTransaction ft = fm.beginTransaction();
		ft.replace(R.id.demand_framelayout_change, seedling_01,
				"seedling_01");
		ft.commit();
		// The selected tab gets a white background with header-colored text, and the other two get
		// the reverse.
		demand_main_linear01.setBackgroundResource(R.color.white);
		demand_main_text01.setTextColor(getResources().getColor(R.color.TOP_background));
		demand_main_linear02.setBackgroundResource(R.color.TOP_background);
		demand_main_text02.setTextColor(android.graphics.Color.WHITE);
		demand_main_linear03.setBackgroundResource(R.color.TOP_background);
		demand_main_text03.setTextColor(android.graphics.Color.WHITE);

	}

	/** 材料 */
	private void cailiao() {
		Log.e("cailiao", "frag_type="+frag_type);
		seedling_01 = new DemandMain_plant_stuff_people_frag(this);
		Bundle bundle = new Bundle();
		bundle.putString("frag_type", frag_type);
		bundle.putString("frag_area", frag_area);
		bundle.putString("frag_cye",frag_cye);
		bundle.putBoolean("isResult", isResult);
		seedling_01.setArguments(bundle);
		FragmentTransaction ft = fm.beginTransaction();
		ft.replace(R.id.demand_framelayout_change, seedling_01,
				"material_02");
		ft.commit();
		demand_main_linear02.setBackgroundResource(R.color.white);
		demand_main_text02.setTextColor(getResources().getColor(R.color.TOP_background));
		demand_main_linear01.setBackgroundResource(R.color.TOP_background);
		demand_main_text01.setTextColor(android.graphics.Color.WHITE);
		demand_main_linear03.setBackgroundResource(R.color.TOP_background);
		demand_main_text03.setTextColor(android.graphics.Color.WHITE);

	}

	/** 人工 */
	private void rencai() {
		seedling_01 = new DemandMain_plant_stuff_people_frag(this);
		Bundle bundle = new Bundle();
		bundle.putString("frag_type", frag_type);
		bundle.putString("frag_area", frag_area);
		bundle.putString("frag_cye",frag_cye);
		bundle.putBoolean("isResult", isResult);
		seedling_01.setArguments(bundle);
		FragmentTransaction ft = fm.beginTransaction();
		ft.replace(R.id.demand_framelayout_change, seedling_01,
				"personnel_03");
		ft.commit();
		demand_main_linear03.setBackgroundResource(R.color.white);
		demand_main_text03.setTextColor(getResources().getColor(R.color.TOP_background));
		demand_main_linear02.setBackgroundResource(R.color.TOP_background);
		demand_main_text02.setTextColor(android.graphics.Color.WHITE);
		demand_main_linear01.setBackgroundResource(R.color.TOP_background);
		demand_main_text01.setTextColor(android.graphics.Color.WHITE);
	}

	/**地区返回信息*/
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);		
		DemandmainActivity_isdiqu=true;
		// Both codes must match; the three filter strings then come straight from the returned
		// extras.
		if (Request_code == requestCode && Result_code == resultCode) {
			frag_area=data.getExtras().getString("frag_area");		
			frag_type=data.getExtras().getString("frag_type");
			frag_cye=data.getExtras().getString("frag_cye");
			// Keeps the onResume that follows from rebuilding the list a second time.
			isResult=false;
			// A type that matches none of the three leaves the current fragment in place.
			if (frag_type.equals("人工")) {
				rencai();
			} else if(frag_type.equals("苗木")){
				miaomu();
			}else if(frag_type.equals("材料")){
				cailiao();
			}
		}else if(resultCode == MsgConst.SHOW_PUBLISH_SUCCESS){
			String publishCate = data.getExtras().getString("cateTypeText");
			String catesellTypeText=data.getExtras().getString("catesellTypeText");
			String publishRegion = data.getExtras().getString("region");
			System.out.println("publishCate="+publishCate);
			System.out.println("publishsellCate="+catesellTypeText);
			System.out.println("publishRegion="+publishRegion);
			frag_area="all";
			frag_type=publishCate;
			frag_cye=catesellTypeText;
			isResult=false;
			if (publishCate.equals("苗木")) {
				miaomu();
			} else if(publishCate.equals("材料")){
				cailiao();
			}else if(publishCate.equals("人工")){
				rencai();
			}
		}
	}
/**
 * Space-separated city names; as an instance field it is set before onCreate, so the sorting
 * thread can read it.
 */
String CITY=
		"鞍山 安顺 阿坝 阿拉善 阿里 安康 阿克苏 安庆 阿勒泰 安阳 澳门 北京 包头 保定 巴中 蚌埠 白银 白城 白山 北海 巴彦淖尔 宝鸡 百色 本溪 保山 毕节 博尔塔拉 滨州 亳州 巴州 成都 重庆 常州 长沙 长春 赤峰 楚雄 长治 巢湖 崇左 昌吉 沧州 郴州 常德 滁州 朝阳 昌都 池州 承德 东莞 大连 东营 大庆 大同 大理 德阳 迪庆 达州 德州 丹东 大兴安岭 德宏 定西 恩施 鄂州 鄂尔多斯 福州 佛山 抚顺 阜阳 抚州 防城港 阜新 广州 贵阳 桂林 赣州 广元 果洛 固原 甘南 甘孜 广安 贵港 杭州 哈尔滨 合肥 邯郸 惠州 海口 呼和浩特 衡阳 湖州 淮北 鹤岗 海北 海东 黄南 菏泽 海南州 黑河 和田 哈密 淮安 淮南 黄山 海西 贺州 怀化 河池 呼伦贝尔 衡水 河源 红河 汉中 黄冈 黄石 鹤壁 葫芦岛 济南 济宁 嘉兴 金华 焦作 荆州 吉林 锦州 江门 景德镇 吉安 佳木斯 酒泉 金昌 鸡西 济源 晋城 揭阳 晋中 荆门 九江 昆明 昆山 喀什 克拉玛依 开封 克州 兰州 临沂 连云港 聊城 临汾 柳州 洛阳 廊坊 龙岩 六盘水 凉山 六安 丽江 临沧 陇南 拉萨 辽源 辽阳 莱芜 漯河 吕梁 丽水 临夏 林芝 娄底 来宾 泸州 乐山 马鞍山 绵阳 茂名 牡丹江 梅州 眉山 南京 宁波 南通 南宁 南昌 南充 宁德 内江 怒江 南平 南阳 那曲 萍乡 平顶山 莆田 濮阳 攀枝花 平凉 普洱 盘锦 青岛 泉州 秦皇岛 齐齐哈尔 庆阳 衢州 黔西南 钦州 黔南 曲靖 黔东南 七台河 清远 日照 日喀则 上海 深圳 沈阳 苏州 石家庄 绍兴 顺德 三亚 韶关 绥化 松原 上饶 十堰 三门峡 山南 邵阳 遂宁 商丘 朔州 随州 汕尾 四平 三峡 宿迁 三明 石嘴山 双鸭山 汕头 宿州 商洛 天津 太原 泰安 台州 唐山 泰州 塔城 铜陵 铜川 台北 铜仁 吐鲁番 天水 通辽 铁岭 通化 武汉 无锡 温州 芜湖 威海 潍坊 乌鲁木齐 梧州 吴忠 武威 渭南 乌兰察布 文山 乌海 西安 厦门 徐州 襄阳 西宁 孝感 西双版纳 新余 湘潭 锡林郭勒 兴安 邢台 新乡 湘西 忻州 咸阳 宣城 香港 信阳 咸宁 许昌 扬州 烟台 盐城 运城 义乌 岳阳 宜昌 玉林 银川 鹰潭 雅安 伊犁 玉树 宜春 营口 永州 宜宾 益阳 玉溪 阳泉 延安 榆林 云浮 延边 阳江 伊春 郑州 镇江 中山 淄博 珠海 遵义 株洲 自贡 舟山 湛江 肇庆 漳州 张掖 昭通 张家界 周口 驻马店 张家口 资阳 中卫 枣庄"; 
}
