/*
 * Feeds channel rows to a list or grid view. The StreamItem list is held by reference, not copied.
 * Each row shows an icon loaded by the image loader, the caption, and a favourite marker whose
 * visibility is looked up in DBManager each time the row is bound.
 */
package cn.com.gartarex.RoyalTv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.gartarex.RoyalTv.R;
import cn.com.gartarex.RoyalTv.entity.StreamItem;
import cn.com.gartarex.RoyalTv.sql.DBManager;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ChannelAdapter extends BaseAdapter
{

	private List<StreamItem> streamItems = null;
	private LayoutInflater inflater = null;
	private StreamItem streamItem;
	private Context context;

	public ChannelAdapter(Context context, List<StreamItem> streamItems)
	{
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.streamItems = streamItems;
		this.context = context;
	}

	public int getCount()
	{
		System.out.println("size" + streamItems.size());
		return streamItems.size();
	}

	public Object getItem(int position)
	{
		return streamItems.get(position);
	}

	public long getItemId(int position)
	{
		return 0;
	}

	class ViewHolder
	{
		ImageView channelIcon;
		TextView channelName;
		ImageView fav;

		public ViewHolder(View view)
		{
			channelIcon = (ImageView) view.findViewById(R.id.channel_icon);
			channelName = (TextView) view.findViewById(R.id.channel_name);
			fav = (ImageView) view.findViewById(R.id.fav);
		}
	}

	ViewHolder holder;

	/**
	 * A recycled view is reused only when it carries a ViewHolder tag. An untagged or null view
	 * causes a fresh inflate and tag, so the cast never meets a foreign tag.
	 */
	public View getView(int position, View contentView, ViewGroup group)
	{
		View view;
		if (contentView != null)
		{
			if (contentView.getTag() != null)
			{
				view = contentView;
				holder = (ViewHolder) contentView.getTag();
			}else {
				view = inflater.inflate(R.layout.channel_item, null);
				holder = new ViewHolder(view);
				view.setTag(holder);
			}
		} else
		{
			view = inflater.inflate(R.layout.channel_item, null);
			holder = new ViewHolder(view);
			view.setTag(holder);
		}
		streamItem = (StreamItem) getItem(position);
		ImageLoader.getInstance().displayImage(streamItem.getIcon_url(),
				holder.channelIcon);
		holder.channelName.setText(streamItem.getCaption());
		// INVISIBLE rather than GONE keeps the marker's space, so captions line up whether or not
		// a channel is a favourite.
		if (DBManager.getInstance(context).isFavorite(streamItem.getId())) {
			holder.fav.setVisibility(View.VISIBLE);
		}else {
			holder.fav.setVisibility(View.INVISIBLE);
		}
		return view;
	}
}
