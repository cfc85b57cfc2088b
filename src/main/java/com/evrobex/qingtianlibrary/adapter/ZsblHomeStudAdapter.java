/*
 * Binds ZsblHomelistInfo.DataBean items to item_home_study2 rows, each showing a rounded-corner
 * thumbnail, a title and a name. Tapping a row opens ZsblWebViewActivity with the item's detailed
 * field as WEBURL and "详情" as TITLE, which makes that screen add its bottom margin and show its
 * ZSBLGetBookActivity button. The web screen treats any value containing "</p>" as HTML, so
 * detailed may hold either page content or an address.
 */
package com.evrobex.qingtianlibrary.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrobex.qingtianlibrary.R;
import com.evrobex.qingtianlibrary.ZSBLAppConst;
import com.evrobex.qingtianlibrary.activity.ZsblWebViewActivity;
import com.evrobex.qingtianlibrary.info.ZsblHomelistInfo;
import com.evrobex.qingtianlibrary.utils.MyImageLoaderUtils;

import java.util.List;

public class ZsblHomeStudAdapter extends RecyclerView.Adapter<ZsblHomeStudAdapter.ViewHodle> {

    /**
     * The caller's context is used both for image loading and for starting the web screen, instead
     * of the row's own context.
     */
    private final Context context;
    private final List<ZsblHomelistInfo.DataBean> sublist;

    public ZsblHomeStudAdapter(Context context, List<ZsblHomelistInfo.DataBean> sublist) {
        this.context = context;
        this.sublist = sublist;
    }

    @Override
    public ViewHodle onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_study2, parent, false);
        return new ViewHodle(view);
    }

    @Override
    public void onBindViewHolder(ViewHodle holder, final int position) {

        // Each field is read through sublist.get(position) on every bind, with no local copy of
        // the item.
        MyImageLoaderUtils.loadRoundCorner(context, sublist.get(position).getThumbnail(), holder.img_study_pic);
        holder.tv_study_title.setText(sublist.get(position).getTitle());
        holder.title_name.setText(sublist.get(position).getName());
        holder.item_lin_recycler.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The detailed value is fetched at click time, using the position captured at bind
                // time.
                String detailed = sublist.get(position).getDetailed();
                Intent intent = new Intent(context, ZsblWebViewActivity.class);
                intent.putExtra(ZSBLAppConst.WEBURL, detailed);
                intent.putExtra(ZSBLAppConst.TITLE, "详情");
                context.startActivity(intent);

            }
        });
    }


    @Override
    public int getItemCount() {
        return sublist.size();
    }

    public class ViewHodle extends RecyclerView.ViewHolder {

        private final ImageView img_study_pic;
        private final TextView tv_study_title;
        private final TextView title_name;
        private final View item_lin_recycler;

        public ViewHodle(View itemView) {
            super(itemView);
            img_study_pic = itemView.findViewById(R.id.img_study_pic);
            tv_study_title = itemView.findViewById(R.id.tv_study_title);
            title_name = itemView.findViewById(R.id.title_name);
            item_lin_recycler = itemView.findViewById(R.id.item_lin_recycler);
        }
    }
}
