/*
 * A menu screen with six tappable frames, and onClick routes each tap by view id. Two of them open
 * ZsblWebViewActivity with a URL and title through setTestData. Three start the study list,
 * recommend and suggestion activities, and the last opens the system share chooser with a
 * plain-text message built in shareMsg.
 */
package com.evrobex.qingtianlibrary.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.evrobex.qingtianlibrary.R;
import com.evrobex.qingtianlibrary.ZSBLAppConst;

public class ZSBLMainActivity2 extends AppCompatActivity implements View.OnClickListener{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zsblmain2);

         findViewById(R.id.frame_tab1).setOnClickListener(this);
         findViewById(R.id.frame_tab2).setOnClickListener(this);
         findViewById(R.id.frame_tab3).setOnClickListener(this);
         findViewById(R.id.frame_agreement).setOnClickListener(this);
        findViewById(R.id.frame_suggest).setOnClickListener(this);
        findViewById(R.id.frame_share).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The ids are compared one by one, and a view with any other id does nothing.
        int id = v.getId();
        if (id == R.id.frame_tab1) {
            setTestData("https://www.wjx.cn/jq/43513473.aspx","测试");
        } else if (id == R.id.frame_tab2) {
            startActivity(new Intent(this,ZSBLStudyListActivity.class));
        } else if (id == R.id.frame_tab3) {
            startActivity(new Intent(this,ZSBLRecommendActivity.class));
        } else if (id == R.id.frame_agreement) {
            setTestData("http://203.0.113.10/myhtml/zsbl_regist.html","协议");
        } else if (id == R.id.frame_suggest) {
            startActivity(new Intent(this,ZSBLSuggestActivity.class));
        } else if (id == R.id.frame_share) {
            // The chooser title is the app name plus "分享" and the subject is empty. The shared
            // text is the app name followed directly by a short link, with no separator.
            shareMsg(getString(R.string.app_name)+"分享","",getString(R.string.app_name)+"http://d.7short.com/219f");
        }
    }

    /**
     * Passes the URL and title as extras under ZSBLAppConst.WEBURL and ZSBLAppConst.TITLE, the
     * keys the web screen is given.
     */
    private void setTestData(String url, String title) {
        Intent intent=new Intent(this, ZsblWebViewActivity.class);
        intent.putExtra(ZSBLAppConst.WEBURL,url);
        intent.putExtra(ZSBLAppConst.TITLE,title);
        startActivity(intent);
    }

    /**
     * 分享文字
     * @param dialogTitle 对话框的标题
     * @param subject 主题
     * @param content 分享的内容
     */
    public void shareMsg(String dialogTitle, String subject, String content) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, content);
        // The flag is set on the wrapped send Intent, not on the chooser Intent that startActivity
        // receives.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


        startActivity(Intent.createChooser(intent, dialogTitle));
    }
}
