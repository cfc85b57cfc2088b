/*
 * Binds ZsbTwoListInfo.DataBean items to numbered item_fragment2_study rows, each showing a title.
 * Tapping a row opens ZsblWebViewActivity with the item's url as WEBURL and "解析" as TITLE. Because
 * the title is not "详情", the web screen keeps its extra button hidden and adds no bottom margin.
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
import com.evrobex.qingtianlibrary.info.ZsbTwoListInfo;

import java.util.List;

public class ZsblTwoStudAdapter extends RecyclerView.Adapter<ZsblTwoStudAdapter.ViewHodle> {


    private final Context context;
    private final List<ZsbTwoListInfo.DataBean> sublist;

    public ZsblTwoStudAdapter(Context context, List<ZsbTwoListInfo.DataBean> sublist) {
        this.context = context;
        this.sublist = sublist;
    }

    @Override
    public ViewHodle onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fragment2_study, parent, false);
        return new ViewHodle(view);
    }

    @Override
    public void onBindViewHolder(ViewHodle holder, final int position) {
        holder.title_name.setText(sublist.get(position).getTitle());
        holder.item_lin_recycler.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The url is read at click time, using the position captured when the row was
                // bound.
                String url = sublist.get(position).getUrl();
                Intent intent = new Intent(context,ZsblWebViewActivity.class);
                intent.putExtra(ZSBLAppConst.WEBURL,url);
                intent.putExtra(ZSBLAppConst.TITLE,"解析");
                context.startActivity(intent);
            }
        });
        // Row numbers are 1-based: position 0 shows "1" and position 4 shows "5". String.valueOf
        // is needed because setText(int) would treat the number as a string resource id.
        holder.tv_num_fragment2.setText(String.valueOf(position + 1));
    }

    @Override
    public int getItemCount() {
        return sublist.size();
    }

    public class ViewHodle extends RecyclerView.ViewHolder {

        private final TextView title_name;
        private final TextView tv_num_fragment2;
        private final View item_lin_recycler;
        private final ImageView img_study_bg;

        public ViewHodle(View itemView) {
            super(itemView);
            // This layout's ids carry a 2 (title_name2, item_lin2_recycler), while the holder
            // fields keep the plain names.
            title_name = itemView.findViewById(R.id.title_name2);
            tv_num_fragment2 =itemView.findViewById(R.id.tv_num_fragment2);
            item_lin_recycler = itemView.findViewById(R.id.item_lin2_recycler);
            img_study_bg = itemView.findViewById(R.id.img_study_bg);
        }
    }
}
