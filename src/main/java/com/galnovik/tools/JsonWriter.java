/*
 * Serializes a list of MsgModel objects into the {"Msg":[...]} shape that JsonReader parses,
 * prints it, and writes it to a file. setFilePath must run before getJsonData, since writeData
 * opens saveFile. Without it, the write fails inside writeData's catch and the JSON string is
 * still returned.
 */
package com.galnovik.tools;

import com.galnovik.model.MsgModel;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.StringReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONStringer;

public class JsonWriter {
	
	ArrayList<MsgModel> msgItems;
	MsgModel msgItem;
	File saveFile;
	
	public JsonWriter(ArrayList<MsgModel> msgItems){
		this.msgItems=msgItems;
	}
	
	public void setFilePath(String filepath){
		saveFile=new File(filepath);
		try {
			// createNewFile leaves an existing file in place; its contents are replaced later
			// because FileWriter truncates on open.
			saveFile.createNewFile();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null only if building the JSON throws, for example when msgItems is null.
	 */
	public String getJsonData() {
		String jsonData=null;
		try {
			ArrayList<String> msgData=new ArrayList<String>();
			JSONArray array=new JSONArray();
			for(int i=0;i<msgItems.size();i++){
				msgItem=msgItems.get(i);
				JSONObject object=new JSONObject();
				object.put("id", msgItem.getId());
				object.put("time", msgItem.getTime());
				object.put("username", msgItem.getUsername());
				object.put("pic", msgItem.getPic());
				object.put("msg", msgItem.getMsg());
				object.put("title", msgItem.getTitle());
				msgData.add(object.toString());
				array.put(object);
			}
			jsonData=new JSONStringer().object()
					.key("Msg")
					.value(array)
					.endObject().toString();
			System.out.println(jsonData);
			writeData(jsonData);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonData;
		
		
	}
	
	/**
	 * Copies the string to saveFile in chunks of up to 1024 chars; any I/O error is logged and
	 * swallowed.
	 */
	private void writeData(String jsonData){
		try {
			StringReader stringReader=new StringReader(jsonData);
			BufferedReader bufferedReader=new BufferedReader(stringReader);
			BufferedWriter writer=new BufferedWriter(new FileWriter(saveFile));
			int bufferCount=0;
			char[] cha=new char[1024];
			while((bufferCount=bufferedReader.read(cha))!=-1){
				writer.write(cha, 0, bufferCount);
			}
			writer.flush();
			writer.close();
			bufferedReader.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
