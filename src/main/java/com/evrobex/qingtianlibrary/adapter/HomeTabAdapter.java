/*
 * Binds HomelistBook.DataBean products to item_home_tab rows, each showing an image, a "特价:" price
 * line and cleaned store_info text. Tapping a row first shows a reminder dialog, and only its
 * "去查看" button opens ZsblWebViewActivity. That launch passes the item's soure_link as WEBURL and
 * "商品详情" as TITLE, so the web screen keeps its extra button hidden, since that button appears only
 * for "详情".
 */
package com.evrobex.qingtianlibrary.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.evrobex.qingtianlibrary.R;
import com.evrobex.qingtianlibrary.ZSBLAppConst;
import com.evrobex.qingtianlibrary.activity.ZsblWebViewActivity;
import com.evrobex.qingtianlibrary.info.HomelistBook;
import com.evrobex.qingtianlibrary.utils.MyImageLoaderUtils;

import java.util.List;

public class HomeTabAdapter extends RecyclerView.Adapter<HomeTabAdapter.MyViewHoder> {

    private final List<HomelistBook.DataBean> listitem;

    public HomeTabAdapter(List<HomelistBook.DataBean> listitem) {
        this.listitem = listitem;
    }

    @Override
    public MyViewHoder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the root layout_ attributes defined in the row's XML.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_tab, null);
        return new MyViewHoder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHoder holder, final int position) {
        final HomelistBook.DataBean dataBean = listitem.get(position);
        // Backslashes in the image path become forward slashes; for example, img\a.png turns into
        // img/a.png before it reaches the loader.
        MyImageLoaderUtils.loader(holder.img_item_home_img.getContext(), holder.img_item_home_img, dataBean.getImage().replace("\\","/"));
        // For example, a vip_price of "9.9" is shown as "特价:9.9 元".
        holder.tv_item_home_money.setText("特价:" + dataBean.getVip_price() + " 元");
        // Commas are replaced by the backspace character and newlines are removed, so "a,b\nc"
        // becomes "a", backspace, "bc".
        holder.tv_item_home_title.setText(dataBean.getStore_info().replace(",", "\b").replace("\n", ""));
        holder.lin_home_item.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                new AlertDialog.Builder(holder.img_item_home_img.getContext())
                        .setTitle("提醒")
                        .setCancelable(true)
                        .setMessage("该商品都是我们合作的正规渠道的正规产品,所有产品都是以最低的价格出售,有问题请及时反馈给我们")
                        .setPositiveButton("去查看", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Intent intent = new Intent(holder.img_item_home_img.getContext(), ZsblWebViewActivity.class);
                                // The item is read again from the list at click time, using the
                                // position captured when the row was bound.
                                intent.putExtra(ZSBLAppConst.WEBURL, listitem.get(position).getSoure_link());
                                intent.putExtra(ZSBLAppConst.TITLE, "商品详情");
                                holder.img_item_home_img.getContext().startActivity(intent);
                            }
                        })
                        .show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return listitem.size();
    }

    public class MyViewHoder extends RecyclerView.ViewHolder {
        private final ImageView img_item_home_img;
        private final TextView tv_item_home_title;
        private final TextView tv_item_home_money;
        private final LinearLayout lin_home_item;

        public MyViewHoder(View v) {
            super(v);
            // The image view is looked up by the id tv_item_home_img.
            img_item_home_img = v.findViewById(R.id.tv_item_home_img);
            tv_item_home_title = v.findViewById(R.id.tv_item_home_title);
            tv_item_home_money = v.findViewById(R.id.tv_item_home_money);
            lin_home_item = v.findViewById(R.id.lin_home_item);
        }
    }
}
