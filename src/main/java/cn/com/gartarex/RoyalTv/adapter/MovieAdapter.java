/*
 * Feeds movie rows with the same channel_item layout and view IDs as the channel list. It uses the
 * poster URL as the image and looks up movie favourites through isFavoriteMoive. The MovieItem
 * list is held by reference, so changes to it show after a refresh.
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
import cn.com.gartarex.RoyalTv.entity.MovieItem;
import cn.com.gartarex.RoyalTv.sql.DBManager;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MovieAdapter extends BaseAdapter
{

	private List<MovieItem> movieItems = null;
	private LayoutInflater inflater = null;
	private MovieItem movieItem;
	private Context context;

	public MovieAdapter(Context context, List<MovieItem> movieItems)
	{
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.movieItems = movieItems;
		this.context = context;
	}

	public int getCount()
	{
		System.out.println("size" + movieItems.size());
		return movieItems.size();
	}

	public Object getItem(int position)
	{
		return movieItems.get(position);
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
	 * Views are reused only when tagged with a ViewHolder. Otherwise a new row is inflated and
	 * tagged. Binding queries the favourite table once per displayed row.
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
		movieItem = (MovieItem) getItem(position);
		ImageLoader.getInstance().displayImage(movieItem.getPoster_url(),
				holder.channelIcon);
		holder.channelName.setText(movieItem.getCaption());
		if (DBManager.getInstance(context).isFavoriteMoive(movieItem.getId())) {
			holder.fav.setVisibility(View.VISIBLE);
		}else {
			holder.fav.setVisibility(View.INVISIBLE);
		}
		return view;
	}
}
