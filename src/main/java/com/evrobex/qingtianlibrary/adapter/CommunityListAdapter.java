/*
 * Binds ZSBLBbsInfo.SupermarketBean entries to item_community rows showing a rounded avatar,
 * company name, time, message and two images. Each row wires four actions: share opens a system
 * chooser with text built from the app name and the item URL, suggest opens SuggestionActivity,
 * copy puts the URL on the clipboard, and tapping the row opens ZSBLGetBookActivity. The list is
 * stored by reference, so changes the caller makes appear only after the caller notifies the
 * adapter.
 */
package com.evrobex.qingtianlibrary.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.evrobex.qingtianlibrary.R;
import com.evrobex.qingtianlibrary.activity.SuggestionActivity;
import com.evrobex.qingtianlibrary.activity.ZSBLGetBookActivity;
import com.evrobex.qingtianlibrary.info.ZSBLBbsInfo;
import com.evrobex.qingtianlibrary.utils.MyImageLoaderUtils;

import java.util.List;

public class CommunityListAdapter extends RecyclerView.Adapter<CommunityListAdapter.MyViewHoder> {

    /**
     * The caller's list is read directly by getItemCount and onBindViewHolder, so its size and
     * contents must stay in step with notifications.
     */
    private final List<ZSBLBbsInfo.SupermarketBean> supermarket;

    public CommunityListAdapter(List<ZSBLBbsInfo.SupermarketBean> supermarket) {
        this.supermarket = supermarket;
    }

    @Override
    public MyViewHoder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false keeps the row's XML layout params,
        // and RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_community, parent, false);
        return new MyViewHoder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHoder holder, int position) {
        // All four listeners are re-created on every bind and capture this item, so a recycled
        // holder acts on the item it currently shows.
        final ZSBLBbsInfo.SupermarketBean item = supermarket.get(position);
        MyImageLoaderUtils.loadRound(holder.img_item_bbs_head.getContext(), item.getThumbnail(), holder.img_item_bbs_head);
        holder.tv_item_bbs_name.setText(item.getCompanyName());
        holder.tv_item_bbs_time.setText(item.getTime());
        holder.tv_message.setText(item.getMessage());
        MyImageLoaderUtils.loader(holder.img_item_pic1.getContext(), holder.img_item_pic1, item.getImg1());
        MyImageLoaderUtils.loader(holder.img_item_pic2.getContext(), holder.img_item_pic2, item.getImg2());
        holder.frame_share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                shareMsg(holder.frame_share.getContext(), holder.frame_share.getContext().getString(R.string.app_name) + "分享", "", holder.frame_share.getContext().getString(R.string.app_name) + item.getUrl());
            }
        });
        holder.frame_suggest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(holder.frame_suggest.getContext(), SuggestionActivity.class);
                holder.frame_suggest.getContext().startActivity(intent);
            }
        });
        holder.tv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 得到剪贴板管理器
                ClipboardManager cmb = (ClipboardManager) holder.tv_copy.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建一个新的文本clip对象
                ClipData clipData = ClipData.newPlainText("Label", item.getUrl());
                // 把数据集设置（复制）到剪贴板
                cmb.setPrimaryClip(clipData);
                // The copied value is the bare URL, without the app-name prefix used when sharing.
                Toast.makeText(holder.tv_copy.getContext(), "地址已经复制成功快去搜索引擎粘贴查看吧", Toast.LENGTH_SHORT).show();
            }
        });
        holder.lin_bbs_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(holder.frame_suggest.getContext(), ZSBLGetBookActivity.class);
                holder.frame_suggest.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return supermarket.size();
    }

    /**
     * The holder looks up every child view once, so binding does not repeat findViewById.
     */
    public class MyViewHoder extends RecyclerView.ViewHolder {
        private final ImageView img_item_bbs_head;
        private final TextView tv_item_bbs_name;
        private final TextView tv_item_bbs_time;
        private final TextView tv_copy;
        private final TextView tv_message;
        private final ImageView img_item_pic1;
        private final ImageView img_item_pic2;
        private final FrameLayout frame_share;
        private final FrameLayout frame_suggest;
        private final View lin_bbs_item;

        public MyViewHoder(View v) {
            super(v);
            img_item_bbs_head = v.findViewById(R.id.img_item_bbs_head);
            tv_item_bbs_name = v.findViewById(R.id.tv_item_bbs_name);
            tv_item_bbs_time = v.findViewById(R.id.tv_item_bbs_time);
            tv_copy = v.findViewById(R.id.tv_copy);
            tv_message = v.findViewById(R.id.tv_message);
            img_item_pic1 = v.findViewById(R.id.img_item_pic1);
            img_item_pic2 = v.findViewById(R.id.img_item_pic2);
            frame_share = v.findViewById(R.id.frame_share);
            frame_suggest = v.findViewById(R.id.frame_suggest);
            lin_bbs_item = v.findViewById(R.id.lin_bbs_item);
        }
    }

    /**
     * Builds a plain-text ACTION_SEND intent and shows it through a chooser titled activityTitle,
     * so the user picks the target app each time. FLAG_ACTIVITY_NEW_TASK is set on the inner send
     * intent, not on the chooser.
     */
    public void shareMsg(Context context, String activityTitle, String msgTitle, String msgText) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, msgTitle);
        sendIntent.putExtra(Intent.EXTRA_TEXT, msgText);
        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(sendIntent, activityTitle));
    }

}
