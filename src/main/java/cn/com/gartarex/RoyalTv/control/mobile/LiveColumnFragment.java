/*
 * Loads the live channel list for the current package from the server, sorts the channels into
 * category columns, and shows each column as a radio button with its channels in a grid. The
 * request starts in onActivityCreated; its response fills list, caches it in the application's
 * columnMap under "live", and builds the radio buttons. Checking a button refills the shared
 * streamItems list that backs the grid. A FAVORITE column added last reads its channels from
 * DBManager instead of the response. Clicks open LivePlayerActivity, long presses toggle a
 * favourite, and both clicks and selections report the channel id to the host through TipCallBack.
 */
package cn.com.gartarex.RoyalTv.control.mobile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.com.gartarex.RoyalTv.GuideActivity;
import cn.com.gartarex.RoyalTv.LivePlayerActivity;
import cn.com.gartarex.RoyalTv.R;
import cn.com.gartarex.RoyalTv.RoyalTvApplication;
import cn.com.gartarex.RoyalTv.adapter.ChannelAdapter;
import cn.com.gartarex.RoyalTv.data.HttpURLConstant;
import cn.com.gartarex.RoyalTv.data.SharedKit;
import cn.com.gartarex.RoyalTv.entity.ColumnRoot;
import cn.com.gartarex.RoyalTv.entity.StreamItem;
import cn.com.gartarex.RoyalTv.sql.DBManager;
import cn.com.gartarex.common.utils.ToastTools;
import cn.com.gartarex.common.utils.Tools;
import cn.com.gartarex.common.utils.callback.TipCallBack;

import com.socks.library.KLog;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpClientManager;
import com.zhy.http.okhttp.callback.ResultCallback;
import com.zhy.http.okhttp.request.OkHttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveColumnFragment extends Fragment implements RadioGroup.OnCheckedChangeListener {

	private ChannelAdapter channelAdapter;
	private LinearLayout progressBar;
	private RadioGroup group;
	private GridView gridView;
	/**
	 * Columns in server order plus a trailing FAVORITE column; index i belongs to the radio button
	 * with id BASIC_CHANNEL_PAC_ID + i.
	 */
	private List<ColumnRoot> list;
	private TextView empty;
	private Intent intent;
	private View rootView;
	private GuideActivity context;
	/**
	 * One list object is handed to ChannelAdapter and then refilled with clear/addAll and never
	 * reassigned, so the listeners index the same data the grid was given.
	 */
	private List<StreamItem> streamItems=new ArrayList<StreamItem>();
	/**
	 * Column checked last; the long-press handler reads its caption to tag new favourites and to
	 * spot the FAVORITE column.
	 */
	private ColumnRoot tempRoot;
	/**
	 * Base id for the column radio buttons, so checkedId minus this value gives the index into
	 * list.
	 */
	public final int BASIC_CHANNEL_PAC_ID=16;
	private TipCallBack changeCallBack;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		KLog.i("onAttach");
		// The host must implement TipCallBack or attaching throws; onCreate also casts it to
		// GuideActivity, so it must be both.
		if(!(activity instanceof TipCallBack))
			throw new IllegalStateException("");
		changeCallBack=(TipCallBack)activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		KLog.i("onCreate");
		context=(GuideActivity)getActivity();
	}

	private void initView(View view) {
		group=(RadioGroup)view.findViewById(R.id.package_list);
		group.setNextFocusUpId(GuideActivity.TAB_LIVE);
		group.setNextFocusRightId(R.id.chanel_list);
		gridView=(GridView)view.findViewById(R.id.chanel_list);
		gridView.setNextFocusUpId(GuideActivity.TAB_LIVE);
		gridView.setNextFocusRightId(GuideActivity.TAB_LIVE);
		empty=(TextView)view.findViewById(R.id.package_empty_tv);
		progressBar=(LinearLayout)view.findViewById(R.id.loading);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		KLog.i("Fragment1","OnCreateView");
		rootView=inflater.inflate(R.layout.fragment_live_column_mobile, null);
		initView(rootView);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		KLog.i("onViewCreated");
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onDestroy() {
		KLog.i("onDestroy");
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		KLog.i("onDetach");
		super.onDetach();
	}

	@Override
	public void onDestroyView() {
		KLog.i("onDestroyView");
		super.onDestroyView();
		// Cancels any pending request that getChanellList tagged "live".
		OkHttpClientManager.getInstance().cancelTag("live");
		// a view made again gets its own adapter and listeners in onCheckedChanged
		channelAdapter=null;
	}

	@Override
	public void onStart() {
		KLog.i("onStart");
		super.onStart();
	}

	@Override
	public void onStop() {
		KLog.i("onStop");
		super.onStop();
	}

	@Override
	public void onResume() {
		KLog.i("onResume");
		super.onResume();
	}

	@Override
	public void onPause() {
		KLog.i("onPause");
		super.onPause();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		KLog.i("onActivityCreated");
		super.onActivityCreated(savedInstanceState);
		// Started here because the request uses context from onCreate and its callback uses the
		// views found in onCreateView.
		getChanellList();
	}

	/**
	 * Sends the activation code as a, m and s along with the saved package id, and parses the
	 * reply on success.
	 */
	private void getChanellList(){
		KLog.i("getChanellList");
		Map<String,String> params = new HashMap<String, String>();
		params.put("a", SharedKit.getActivateCode(context));
		params.put("m",SharedKit.getActivateCode(context));
		params.put("s",SharedKit.getActivateCode(context));
		params.put("k", "YOUR_API_KEY");
		params.put("p","channelsList");
		params.put("package_id", SharedKit.getPackageId(context));
		KLog.i("package_id == "+SharedKit.getPackageId(context));
		new OkHttpRequest.Builder().url(HttpURLConstant.getChannelsList()).params(params).tag("live").get(new ResultCallback<String>() {
			@Override
			public void onError(Request request, Exception e) {
				KLog.e("getChannelsList failed == "+e.getMessage());
				// A network error is only logged, with no toast, and the loading view is hidden so
				// it does not stay on screen.
				progressBar.setVisibility(View.GONE);
			}
			@Override
			public void onResponse(String response) {
				try {
					JSONObject object=new JSONObject(response);
					JSONObject categories=object.optJSONObject("tv_categories");
					if(categories!=null){
						JSONArray categoriesArray=categories.optJSONArray("tv_category");
						JSONArray channelArray=object.optJSONArray("tv_channel");
						List<StreamItem> liveItems=new ArrayList<>();
						StreamItem item;
						// Every channel becomes a StreamItem, whatever category it names; sorting
						// into columns happens in the next loop.
						for(int i=0;i<channelArray.length();i++){
							item=new StreamItem();
							JSONObject objectLiveItem=channelArray.optJSONObject(i);
							item.setId(objectLiveItem.optString("id"));
							item.setNumber(objectLiveItem.optString("number"));
							item.setCaption(objectLiveItem.optString("caption"));
							item.setIcon_url(objectLiveItem.optString("icon_url"));
							item.setNum_past_epg_days(objectLiveItem.optString("num_past_epg_days"));
							item.setNum_future_epg_days(objectLiveItem.optString("num_future_epg_days"));
							item.setStreaming_url(objectLiveItem.optString("streaming_url"));
							// Only the first entry of a channel's tv_categories is kept, so each
							// channel appears under at most one category, and under none when it has
							// no entry.
							JSONArray itemCategories=objectLiveItem.optJSONArray("tv_categories");
							JSONObject firstCategory=itemCategories==null?null:itemCategories.optJSONObject(0);
							item.setTv_categories(firstCategory==null?"":firstCategory.optString("tv_category_id"));
							liveItems.add(item);
						}
						list=new ArrayList<>();
						ColumnRoot columnRoot;
						// Each category takes the channels whose kept category id equals its own
						// id, in channel order; a channel in category "5" lands only in the column
						// with id "5", and a channel whose id matches no category is in no column.
						for(int i=0;i<categoriesArray.length();i++){
							columnRoot=new ColumnRoot();
							JSONObject objectLiveRoot=categoriesArray.optJSONObject(i);
							columnRoot.setCaption(objectLiveRoot.optString("caption"));
							columnRoot.setIcon_url(objectLiveRoot.optString("icon_url"));
							columnRoot.setId(objectLiveRoot.optString("id"));
							List<StreamItem> tempLiveItems=new ArrayList<>();
							for(int j=0;j<liveItems.size();j++){
								if(objectLiveRoot.optString("id").equals(liveItems.get(j).getTv_categories())){
									tempLiveItems.add(liveItems.get(j));
								}
							}
							columnRoot.setList(tempLiveItems);
							list.add(columnRoot);
						}
						// The id "-1" is what onCheckedChanged tests to load favourites from the
						// database; the empty list here is never shown.
						columnRoot=new ColumnRoot();
						columnRoot.setCaption("FAVORITE");
						columnRoot.setIcon_url("");
						columnRoot.setId("-1");
						columnRoot.setList(new ArrayList<StreamItem>());
						list.add(columnRoot);
						// Cached app-wide under "live", replacing any earlier list.
						RoyalTvApplication.getInstance().columnMap.put("live",list);
						addFilmSortView();
					}else{
						ToastTools.showToast(context,getString(R.string.get_data_failed));
					}
				} catch (JSONException e) {
					KLog.e(e.getMessage());
					ToastTools.showToast(context,getString(R.string.get_data_failed));
				}
				// Runs after a built list, a missing tv_categories object and a JSON error alike.
				progressBar.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Adds one radio button per column with id BASIC_CHANNEL_PAC_ID + i; with three categories
	 * plus FAVORITE the ids are 16 to 19.
	 */
	private void addFilmSortView() {
		for(int i=0;i<list.size();i++){
			RadioButton radio;
			radio=(RadioButton)LayoutInflater.from(context).inflate(R.layout.package_item, group,false);
			radio.setText(list.get(i).getCaption());
			KLog.i("name == "+list.get(i).getCaption());
			radio.setId(BASIC_CHANNEL_PAC_ID+i);
			RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
			int margin = Tools.dip2px(context,getResources().getInteger(R.integer.rg_pac_item_margin));
			layoutParams.setMargins(margin,margin,margin,0);
			group.addView(radio,layoutParams);
		}
		// The listener is set only after all buttons exist, so checking the first button below
		// calls onCheckedChanged with id 16 and fills the grid with column 0.
		group.setOnCheckedChangeListener(this);
		//默认选中第一个
		((RadioButton)group.findViewById(BASIC_CHANNEL_PAC_ID)).setChecked(true);
	}

	private List<StreamItem> addFavList(){
		// Current favourites from the local database, queried again on each call.
		return DBManager.getInstance(context).queryStreams();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		KLog.i("套餐 == "+(checkedId-BASIC_CHANNEL_PAC_ID));
		tempRoot=list.get(checkedId-BASIC_CHANNEL_PAC_ID);
		if(!tempRoot.getId().equals("-1")){
			streamItems.clear();
			streamItems.addAll(tempRoot.getList());
		}else{
			streamItems.clear();
			streamItems.addAll(addFavList());
		}
		if(streamItems.isEmpty()||streamItems.size()==0){
			empty.setVisibility(View.VISIBLE);
		}else{
			empty.setVisibility(View.GONE);
		}
		// The adapter and grid listeners are created on the first check of each view only. Later
		// checks just refresh the shared list.
		if(channelAdapter==null){
			channelAdapter=new ChannelAdapter(context,streamItems);
			gridView.setAdapter(channelAdapter);
			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					if(changeCallBack!=null&&streamItems!=null&&streamItems.size()!=0)
						changeCallBack.changeTipsLive(streamItems.get(position).getId());
					intent=new Intent();
					intent.setClass(context, LivePlayerActivity.class);
					intent.putExtra("tv_category_id", streamItems.get(position).getTv_categories());
					intent.putExtra("stream_item",streamItems.get(position));
					context.startActivity(intent);
				}
			});
			gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
					StreamItem streamItem=streamItems.get(position);
					// Toggles the favourite state in the database and the star icon on the pressed
					// cell.
					boolean isChecked= DBManager.getInstance(context).isFavorite(streamItem.getId());
					ImageView fav=(ImageView)view.findViewById(R.id.fav);
					if(isChecked){
						DBManager.getInstance(context).delFavorite(streamItem.getId());
						fav.setVisibility(View.INVISIBLE);
						// Only inside the FAVORITE column is the list reloaded, so a removed
						// channel leaves the grid at once; in other columns it stays visible.
						if(tempRoot.getCaption().equals("FAVORITE")){
							streamItems.clear();
							streamItems.addAll(addFavList());
							channelAdapter.notifyDataSetChanged();
						}
					}else{
						DBManager.getInstance(context).addFavorite(streamItem,tempRoot.getCaption());
						fav.setVisibility(View.VISIBLE);
					}
					// the favourite list may have shrunk above
					if(changeCallBack!=null&&streamItems!=null&&streamItems.size()>position)
						changeCallBack.changeTipsLive(streamItems.get(position).getId());
					// Returning true consumes the long press, so no item click follows it.
					return true;
				}
			});
			gridView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					// Fires on D-pad or keyboard moves, so the host's tip follows the focused
					// channel as well as clicks.
					if(changeCallBack!=null&&streamItems!=null&&streamItems.size()!=0)
						changeCallBack.changeTipsLive(streamItems.get(position).getId());
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {

				}
			});
		}else{
			channelAdapter.notifyDataSetChanged();
		}
		// Moves focus into the grid and onto the first item of the newly loaded column and scrolls
		// it to the top.
		gridView.clearFocus();
		gridView.requestFocusFromTouch();
		gridView.requestFocus();
		gridView.setSelection(0);// 第一个
		gridView.smoothScrollToPositionFromTop(0, 0);
		// Pressing left from the grid goes back to the radio button that is checked now.
		gridView.setNextFocusLeftId(checkedId);
	}
}
