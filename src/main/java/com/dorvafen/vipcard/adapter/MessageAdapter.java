/*
 * Binds MsgBeen messages to item_message rows, reusing each inflated row through a
 * MessageViewHolder kept in its tag. Content, date and name are copied as plain text; the title is
 * plain text too, except for type 2, where it is rebuilt as HTML.
 */
package com.dorvafen.vipcard.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorvafen.vipcard.R;
import com.dorvafen.vipcard.domain.MsgBeen;

import java.util.List;

public class MessageAdapter extends BaseAdapter {

	private Context context;
	private List<MsgBeen> messages;

	public MessageAdapter(Context context, List<MsgBeen> messages) {
		this.context = context;
		this.messages = messages;
	}

	@Override
	public int getCount() {
		return messages == null ? 0 : messages.size();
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
		MessageViewHolder viewHolder;

		if (convertView == null) {
			viewHolder = new MessageViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_message, null);
			viewHolder.contentText = (TextView) convertView
					.findViewById(R.id.tv_msg_content);
			viewHolder.dateText = (TextView) convertView
					.findViewById(R.id.tv_msg_time);
			viewHolder.titleText = (TextView) convertView
					.findViewById(R.id.tv_msg_or_huilai);
			viewHolder.nameText = (TextView) convertView
					.findViewById(R.id.tv_msg_name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (MessageViewHolder) convertView.getTag();
		}
		
		// A type 2 title needs 元 at least twice: the text before the first 元 and the text between
		// the first and last 元 are kept, each followed by a small red 元, and anything after the
		// last 元 is dropped. For example "50元送5元" has 元 at 2 and 5, giving "50" and "送5".
		if(messages.get(position).getType()==2){
			String title = messages.get(position).getMsgTitle();
			String first = title.substring(0,title.indexOf("元"));
			String last = title.substring(title.indexOf("元")+1, title.lastIndexOf("元"));
			String html =""+first+"<small><font  color='red'>元</font></small>"+last+"<small><font  color='red'>元</font></small>";
			viewHolder.titleText.setText(Html.fromHtml(html));
		}else{
			viewHolder.titleText.setText(messages.get(position).getMsgTitle());
		}
		viewHolder.contentText.setText(messages.get(position).getMsgContent());
		viewHolder.dateText.setText(messages.get(position).getDate());
		viewHolder.nameText.setText(messages.get(position).getMsgName());

		return convertView;
	}

}
