/*
 * Fills a grid of course cards from a list of DianBoListBean.ClassList entries, reusing row views
 * through ViewHolder tags. getView binds the title, learner count and price, then passes the image
 * URL to showImg, which loads it with Glide into a SimpleTarget. Two records keep a recycled card
 * from showing the wrong picture: the ImageView's plain tag holds the URL it last displayed, and
 * requestedUrls holds the URL it was last asked to load.
 */
package com.pelvevo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.pelvevo.R;
import com.pelvevo.been.DianBoListBean;
import com.pelvevo.utils.DensityUtil;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 首页Grid列表适配器
 * 
 */
public class HomeGridAdapter extends BaseAdapter{
	private Context context;
	private List<DianBoListBean.ClassList> items;
	// URL most recently requested for each ImageView
	private final Map<ImageView, String> requestedUrls = new WeakHashMap<ImageView, String>();
	

	public HomeGridAdapter(Context context, List<DianBoListBean.ClassList> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return (items != null && items.size() > 0) ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return (items != null && items.size() > 0) ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_dianbo_home, null);
			
			holder = new ViewHolder();
			holder.tv_dianbo_title = (TextView) convertView.findViewById(R.id.tv_dianbo_title);
			holder.tv_people_num = (TextView) convertView.findViewById(R.id.tv_people_num);
			holder.iv_dianbo = (ImageView) convertView.findViewById(R.id.iv_dianbo);
			holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
		
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		DianBoListBean.ClassList info = items.get(position);
		holder.tv_dianbo_title.setText(info.ClassName);
		holder.tv_people_num.setText(context.getString(R.string.number_person, info.LearnCount));
		// Price must be numeric text, since parseFloat throws otherwise; any value equal to zero,
		// such as "0.00", shows 免费 instead of a formatted amount.
		if (Float.parseFloat(info.Price) == 0) {
			holder.tv_price.setText("免费");
		} else {
			holder.tv_price.setText(context.getString(R.string.RMB, info.Price));
		}
						
		showImg(info.ClassImg, holder.iv_dianbo);
		return convertView;
	}
	
	
	class ViewHolder {
		TextView tv_dianbo_title;
		TextView tv_people_num;
		TextView tv_price;
		ImageView iv_dianbo;
	}
	
	
	/**把图片显示出来
	 * @param imgUrl
	 * @param imageView
	 */
	private void showImg(String imgUrl, final ImageView imageView) {
		// A tag that differs from the new URL means the view was last showing another row's
		// picture, so the placeholder replaces it at once.
		String tag = (String) imageView.getTag();
		if (!TextUtils.equals(imgUrl, tag)) {
			imageView.setImageResource(R.drawable.grid1);
		}
		// Recorded before loading so the callback can tell whether this request is still the
		// latest for the view; weak keys let discarded views be collected.
		requestedUrls.put(imageView, imgUrl);
		// The image is sized to 165 by 105 dp converted to pixels and center-cropped.
		Glide.with(context).load("http://www.image-host.example" + imgUrl)
				.placeholder(R.drawable.grid1)
				.error(R.drawable.grid1)
				.override(DensityUtil.dip2px(context, 165), DensityUtil.dip2px(context, 105))
				.centerCrop()
				.into(new SimpleTarget<GlideDrawable>() {// 使用SimpleTarget启动回调

					@Override
					public void onResourceReady(GlideDrawable glideDrawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
						// Drops a late result: if the view was rebound from URL a to URL b, the
						// map holds b, so a's callback returns without touching the view.
						if (!TextUtils.equals(requestedUrls.get(imageView), imgUrl)) {
							return;
						}
						// GlideDrawable赋值给ImageView（view）
						imageView.setImageDrawable(glideDrawable);
						// Marks this URL as displayed, so a later bind with the same URL keeps the
						// image instead of flashing the placeholder.
						imageView.setTag(imgUrl);
					}

				});
	}
	
}
