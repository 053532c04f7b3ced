/*
 * Builds the settings screen: a language spinner, a grid of background thumbnails and read-only
 * labels for activation code, message and app version. The spinner starts at the saved language
 * index, or at the index of the device locale's language when none is saved; a new choice is saved
 * through SharedKit and applied through Tools.setLanguage. A tap on a thumbnail saves that
 * drawable's resource id as the background and sends a broadcast for receivers to act on.
 * ImageAdapter turns each entry of bgimgs into a scaled thumbnail.
 */
package cn.com.gartarex.RoyalTv.control.mobile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.com.gartarex.RoyalTv.GuideActivity;
import cn.com.gartarex.RoyalTv.R;
import cn.com.gartarex.RoyalTv.data.SharedKit;
import cn.com.gartarex.common.utils.PhoneInfoTools;
import cn.com.gartarex.common.utils.Tools;

import com.socks.library.KLog;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class SettingFragment extends Fragment {
	/**
	 * Target size passed to Tools.getIconBitmapR for each thumbnail, 160 by 90, a 16:9 ratio.
	 */
	private final int HEIGHT=90;
	private final int WIDTH=160;
	/**
	 * Grid position i shows bgimgs[i], and the same index picks the resource id that is saved on
	 * click.
	 */
	private final int[] bgimgs = new int[] {
			R.drawable.main_bg1,
			R.drawable.main_bg2,
			R.drawable.main_bg3,
			R.drawable.main_bg4,
			R.drawable.main_bg5,
			R.drawable.main_bg6,
			R.drawable.main_bg7,
			R.drawable.main_bg8,
	};
	/**
	 * Language codes in the same order as the index constants below, so countrys[5] is "fr" and
	 * matches French = 5.
	 */
	private final String[] countrys=new String[]{
			"en","ar","it","es","de","fr","zh"
	};
	private final int English = 0;
	private final int Arabic = 1;
	private final int Italian = 2;
	private final int Spanish = 3;
	private final int Germany = 4;
	private final int French = 5;
	private final int Chinses = 6;
	private GridView bgvImg;
	private Spinner spn;
	private TextView code,expires,version;
	private LayoutInflater infater;
	private static final String TAG="SettingFragment";

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		KLog.i(TAG,"onAttach");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		KLog.i(TAG,"onCreate");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		KLog.i(TAG,"onCreateView");
		View rootView = inflater.inflate(R.layout.fragment_setting,null,false);
		bgvImg = (GridView)rootView.findViewById(R.id.bgv_bg);
		spn = (Spinner) rootView.findViewById(R.id.spn_setting_language);
		spn.setNextFocusUpId(GuideActivity.TAB_SETTING);
		spn.setNextFocusLeftId(GuideActivity.TAB_SETTING);
		spn.setNextFocusRightId(GuideActivity.TAB_SETTING);
		List<String> list= Arrays.asList(getResources().getStringArray(R.array.countrys));
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, list);
		spn.setAdapter(adapter);
		// -1 means no language has been saved yet.
		int pos = SharedKit.getLanguage(getActivity());
		if(pos == -1){
			String l =getActivity().getResources().getConfiguration().locale.getLanguage();
			pos = getPosition(l);
		}
		spn.setSelection(pos);
		spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// The index is saved before it is applied, so the saved value and updateLanguage
				// always use the same position.
				SharedKit.setLanguage(getActivity(), position);
				updateLanguage(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		infater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		bgvImg.setAdapter(new ImageAdapter());
		bgvImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Saves the drawable resource id itself, not the grid position, then sends a
				// broadcast with a fixed action for receivers to apply it.
				SharedKit.setBackgroud(getActivity(),bgimgs[position]);
				Intent intent = new Intent("com.forcetech.android.BG");
				getActivity().sendBroadcast(intent);
			}
		});
		code=(TextView)rootView.findViewById(R.id.tv_value_code);
		expires=(TextView)rootView.findViewById(R.id.tv_value_expires);
		version=(TextView)rootView.findViewById(R.id.tv_value_version);
		// The labels are filled once when the view is created and are not refreshed later.
		code.setText(SharedKit.getActivateCode(getContext()));
		expires.setText(SharedKit.getMsg(getContext()));
		version.setText(PhoneInfoTools.getVersionName(getContext()));
		return rootView;
	}

	/**
	 * Returns the index of a locale language code, for example "de" gives 4; a code not in
	 * countrys, such as "ja", falls back to English, index 0.
	 */
	private int getPosition(String lan) {
		for(int i=0;i<countrys.length;i++){
			if(lan.equals(countrys[i])){
				return i;
			}
		}
		return English;
	}

	/**
	 * Applies the locale for a spinner position; only English has no country part, and a position
	 * outside 0 to 6 changes nothing.
	 */
	private void updateLanguage(int positon) {
		switch (positon){
			case English:
				Tools.setLanguage(getContext(), Locale.ENGLISH);
				break;
			case Arabic:
				Tools.setLanguage(getContext(), new Locale("ar", "EG"));
				break;
			case Italian:
				Tools.setLanguage(getContext(), new Locale("it", "IT"));
				break;
			case Spanish:
				Tools.setLanguage(getContext(), new Locale("es", "ES"));
				break;
			case Germany:
				Tools.setLanguage(getContext(), new Locale("de","DE"));
				break;
			case French:
				Tools.setLanguage(getContext(), new Locale("fr","FR"));
				break;
			case Chinses:
				Tools.setLanguage(getContext(), new Locale("zh","CN"));
				break;

		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		KLog.i(TAG, "onViewCreated");
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onDestroy() {
		KLog.i(TAG, "onDestroy");
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		KLog.i(TAG, "onDetach");
		super.onDetach();
	}

	@Override
	public void onDestroyView() {
		KLog.i(TAG, "onDestroyView");
		super.onDestroyView();
	}

	@Override
	public void onStart() {
		KLog.i(TAG, "onStart");
		super.onStart();
	}

	@Override
	public void onStop() {
		KLog.i(TAG, "onStop");
		super.onStop();
	}

	@Override
	public void onResume() {
		KLog.i(TAG, "onResume");
		super.onResume();
	}

	@Override
	public void onPause() {
		KLog.i(TAG, "onPause");
		super.onPause();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		KLog.i(TAG, "onActivityCreated");
		super.onActivityCreated(savedInstanceState);
	}

	private class ImageAdapter extends BaseAdapter {
		/**
		 * Holds only the bitmap decoded last; each cell keeps its own through its ImageView.
		 */
		private Bitmap bm;

		@Override
		public int getCount()
		{
			return bgimgs.length;
		}

		@Override
		public Object getItem(int position)
		{
			return bgimgs[position];
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			ViewHolder holder;
			View view;
			// A recycled view is reused only when it carries a ViewHolder tag; otherwise a new
			// cell is inflated and tagged.
			if(convertView == null||(convertView != null && convertView.getTag() == null))
			{
				view = infater.inflate(R.layout.bgv_item, null);
				holder = new ViewHolder(view);
				view.setTag(holder);
			}
			else
			{
				view = convertView;
				holder = (ViewHolder) convertView.getTag();
			}
			// The bitmap is decoded again on every call, including for recycled cells.
			bm = Tools.getIconBitmapR(getResources(), bgimgs[position],WIDTH,HEIGHT);
			holder.item.setImageBitmap(bm);
			return view;
		}

		class ViewHolder
		{
			ImageView item;
			public ViewHolder(View view)
			{
				item = (ImageView) view.findViewById(R.id.bg_item);
			}
		}
	}
}
