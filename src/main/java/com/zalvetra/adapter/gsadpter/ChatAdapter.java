/*
 * Binds a list of chat items to list rows, each showing one styled "name：message" line and an
 * avatar. getView reuses rows through a holder kept in the view's tag, starts the text with the
 * sender name and a full-width colon, then either shows a fixed picture right of the text for the
 * messages A, B, C, D (either case), 1 and 2, or appends the message run through the emotion
 * helpers. Grey bold-italic spans cover only the name and colon. Glide loads the avatar from the
 * item's image URL when there is one; otherwise it is picked from five bundled portraits by index.
 */
package com.zalvetra.adapter.gsadpter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalvetra.R;
import com.zalvetra.been.gsbeen.ChatItemBeen;
import com.zalvetra.customView.EmotionKeyBoard.EmotionUtils;
import com.zalvetra.customView.EmotionKeyBoard.SpanStringUtils;

import java.util.List;

public class ChatAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied, so changes the caller makes to this list are what getCount
     * and getView read next.
     */
    List<ChatItemBeen> datas;
    private Context context;

    public ChatAdapter(List<ChatItemBeen> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null or empty list counts as zero rows, so a null list shows nothing instead of
        // throwing.
        if (datas != null && datas.size() > 0) {
            return datas.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null only for a null or empty list; otherwise the position goes straight to
        // List.get, so an index past the end throws.
        if (datas != null && datas.size() > 0) {
            return datas.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it follows the row slot, not the item, and changes when items
        // shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder ;
        // Inflates only when no recycled row is passed in; the holder goes into the view's tag so
        // reused rows skip the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_chat_gs, null);
            viewHolder = new ViewHolder();
            viewHolder.tvChat = convertView.findViewById(R.id.tv_chat);
            viewHolder.ivTouxiang = convertView.findViewById(R.id.iv_touxiang);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ChatItemBeen chatItemBeen = datas.get(position);
        String chatName = chatItemBeen.getChatName();
        // The name must not be null: it seeds the builder here and its length bounds the spans
        // below.
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(chatName);
        //这是一个冒号
        spannableBuilder.append("：");

        //动态添加图片
        String chatMessage = chatItemBeen.getChatMessage();
        // A null message throws here, since a switch on a String needs a value. The shortcut
        // messages get only a picture and their text stays "name："; for example "b" shows kou_b
        // after the colon.
        switch (chatMessage) {


            case "A":
            case "a":
                viewHolder.tvChat.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.kou_a,0);
                break;
            case "B":
            case "b":
                viewHolder.tvChat.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.kou_b,0);
                break;
            case "C":
            case "c":
                viewHolder.tvChat.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.kou_c,0);
                break;
            case "D":
            case "d":
                viewHolder.tvChat.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.kou_d,0);
                break;
            case "1":
                viewHolder.tvChat.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.kou_one,0);
                break;
            case "2":
                viewHolder.tvChat.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.kou_two,0);
                break;
            default:
                // Clears any picture a recycled row kept from an earlier shortcut message.
                viewHolder.tvChat.setCompoundDrawablesWithIntrinsicBounds(0,0, 0,0);
                CharSequence commentContent = SpanStringUtils.getEmotionContent(
                        context, viewHolder.tvChat,
                        EmotionUtils.getReceiveEmotionString(chatItemBeen.getChatMessage()));

                //追加带表情的消息内容
                spannableBuilder.append(commentContent);
                break;
        }

        //昵称和冒号的颜色
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#bbbbbb"));
        //昵称和冒号的字体样式
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD_ITALIC);
        //只作用于昵称和冒号
        spannableBuilder.setSpan(colorSpan, 0, chatName.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Both spans end at chatName.length() + 1, the name plus the one colon character; for
        // "Tom" they cover indexes 0 to 4, which is "Tom：".
        spannableBuilder.setSpan(styleSpan, 0, chatName.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.tvChat.setText(spannableBuilder);
        if (!TextUtils.isEmpty(chatItemBeen.getImgUrl())) {
            RequestOptions options = new RequestOptions();
            // Placeholder and error share the default portrait, so it shows while loading and when
            // the URL fails.
            options.placeholder(R.drawable.head_portrait).error(R.drawable.head_portrait).fitCenter().circleCrop();
            // Loading into the view itself lets Glide cancel the earlier request of a recycled row,
            // so a late image never lands on another user's row.
            Glide.with(context)
                    .load(chatItemBeen.getImgUrl())
                    .apply(options)
                    .into(viewHolder.ivTouxiang);
        }else{
            // Without an image URL, any pending load is cleared and the avatar is picked by index
            // 0–4. Any other value leaves the view empty.
            Glide.with(context).clear(viewHolder.ivTouxiang);
            viewHolder.ivTouxiang.setImageDrawable(null);
            // The portrait number is the index plus one: index 2 shows portrait_chat3.
            switch (chatItemBeen.getTouXiang()) {
                case 0:
                    viewHolder.ivTouxiang.setImageResource(R.drawable.portrait_chat1);
                    break;
                case 1:
                    viewHolder.ivTouxiang.setImageResource(R.drawable.portrait_chat2);
                    break;
                case 2:
                    viewHolder.ivTouxiang.setImageResource(R.drawable.portrait_chat3);
                    break;
                case 3:
                    viewHolder.ivTouxiang.setImageResource(R.drawable.portrait_chat4);
                    break;
                case 4:
                    viewHolder.ivTouxiang.setImageResource(R.drawable.portrait_chat5);
                    break;
            }
        }

        return convertView;
    }

    /**
     * Caches the two child views of one row; as an inner class each holder keeps a reference to
     * its adapter.
     */
    class ViewHolder {
        TextView tvChat;
        ImageView ivTouxiang;
    }
}
