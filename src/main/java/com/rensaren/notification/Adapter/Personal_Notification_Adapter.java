/*
 * Binds a list of notification records to ListView rows, and each inflated row holds two blocks:
 * one for likes and follows, one for comments. getView inflates a row once per recycled view and
 * caches its child views in a MyHolder stored as the view's tag. It then reads the record at that
 * position and switches on its notification type to show one block, hide the other, fill the text
 * and start Picasso image loads. The adapter and the caller share the same list object, and each
 * position reports its own view type, so ListView hands a row back only to the position that built
 * it.
 */
package com.rensaren.notification.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.circularimageview.CircularImageView;
import com.rensaren.Common.CustomTextView;
import com.rensaren.R;
import com.rensaren.notification.DataClass.Personal_Notification_Data;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Personal_Notification_Adapter extends BaseAdapter {

/**
 * Kept so Picasso.with can be called on every bind; it is also the source of the inflater.
 */
Context context;
/**
 * This is the caller's list itself, so getCount and getView read it live, and changes show once
 * the list view is told the data changed.
 */
ArrayList<Personal_Notification_Data> notification_Datas;
LayoutInflater inflater;
    public Personal_Notification_Adapter(Context context,ArrayList<Personal_Notification_Data> notification_Datas) {
        this.context=context;
        this.notification_Datas=notification_Datas;
        inflater=LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        // An empty list gives zero rows, while getViewTypeCount still reports one type.
        return notification_Datas.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids shift when items are inserted or removed ahead
        // of a row.
        return position;
    }
    @Override
    public int getViewTypeCount() {
        // ListView requires at least one view type
        return Math.max(1, notification_Datas.size());
    }

    /**
     * Each position is its own view type, so a convertView passed in was last bound at this same
     * position. For example, with 5 items there are 5 types, and row 3 only ever reuses row 3's
     * view.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MyHolder myHolder;
        // On first use of this row, inflate it and look up every child once; later binds take the
        // holder from the tag instead of searching the tree again.
        if(convertView==null){
            myHolder=new MyHolder();
            convertView=inflater.inflate(R.layout.personal_notification_adapter,null);

            myHolder.img_notifyuser=(CircularImageView)convertView.findViewById(R.id.img_notifyuser);
            myHolder.img_notifyuser_likefollow=(CircularImageView)convertView.findViewById(R.id.img_notifyuser_likefollow);
            myHolder.txt_username=(CustomTextView)convertView.findViewById(R.id.txt_username);
            myHolder.txt_username_likefollow=(CustomTextView)convertView.findViewById(R.id.txt_username_likefollow);
            myHolder.txt_commenttype=(CustomTextView)convertView.findViewById(R.id.txt_commenttype);
            myHolder.txt_commenttype_likefollow=(CustomTextView)convertView.findViewById(R.id.txt_commenttype_likefollow);
            myHolder.txt_comment=(CustomTextView)convertView.findViewById(R.id.txt_comment);

            myHolder.img_comment=(ImageView)convertView.findViewById(R.id.img_comment);
            myHolder.img_comment_likefollow=(ImageView)convertView.findViewById(R.id.img_comment_likefollow);
            myHolder.ll_comment=(LinearLayout)convertView.findViewById(R.id.ll_comment);
            myHolder.txt_time=(CustomTextView)convertView.findViewById(R.id.txt_time);
            myHolder.txt_time_likefollow=(CustomTextView)convertView.findViewById(R.id.txt_time_likefollow);
            myHolder.ll_commentview=(LinearLayout)convertView.findViewById(R.id.ll_commentview);
            myHolder.ll_likefollow=(LinearLayout)convertView.findViewById(R.id.ll_likefollow);
            myHolder.img_verify_likefollow=(ImageView) convertView.findViewById(R.id.img_verify_likefollow);

            myHolder.img_verify=(ImageView)convertView.findViewById(R.id.img_verify);

            // The else branch reads this tag back, so it must be set before the view is returned.
            convertView.setTag(myHolder);
        }
        else{
            myHolder=(MyHolder)convertView.getTag();
            }

        // The type is matched case-insensitively, so "LIKE" also takes the first branch. It must
        // not be null, because this comparison is outside any try. Types other than like, comment
        // and follow match no branch and leave the row as inflated.
        Personal_Notification_Data data=notification_Datas.get(position);
        if (data.get_notificationTYPE().equalsIgnoreCase("like")){
            myHolder.ll_commentview.setVisibility(View.GONE);
            myHolder.ll_likefollow.setVisibility(View.VISIBLE);
            // Like rows show the verify badge, while follow rows hide it.
            myHolder.img_verify_likefollow.setVisibility(View.VISIBLE);
            try {
                // Spaces in the URL become %20, e.g. "img/a b.jpg" loads as "img/a%20b.jpg". A
                // null URL throws on replaceAll; the catch logs it, so the name and time below are
                // still set.
                Picasso.with(context).load(data.get_userIMAGE().replaceAll(" ","%20")).placeholder(R.drawable.loading).error(R.drawable.loading).into(myHolder.img_notifyuser_likefollow);

            } catch (Exception e) {
                e.printStackTrace();
            }
            myHolder.txt_username_likefollow.setText(data.get_userNAME());
            myHolder.txt_time_likefollow.setText(data.get_agoTime());
            // The caption uses the media type as given, e.g. "photo" gives " liked your photo";
            // the leading space separates it from the user name.
            myHolder.txt_commenttype_likefollow.setText(" liked your "+data.get_mediaTYPE());

            try {
                // Video posts show their thumbnail and image posts their feed image. Any other
                // media type hides the preview, which shows again for the next video or image.
                if(data.get_mediaTYPE().equalsIgnoreCase("video")){
                    myHolder.img_comment_likefollow.setVisibility(View.VISIBLE);
                    Picasso.with(context).load(data.get_thumbnail().replaceAll(" ","%20")).placeholder(R.drawable.loading).error(R.drawable.loading).into(myHolder.img_comment_likefollow);
                }
                else
                if(data.get_mediaTYPE().equalsIgnoreCase("image")){
                    myHolder.img_comment_likefollow.setVisibility(View.VISIBLE);
                    Picasso.with(context).load(data.get_feedIMG().replaceAll(" ","%20")).placeholder(R.drawable.loading).error(R.drawable.loading).into(myHolder.img_comment_likefollow);
                }
                else
                {
                    myHolder.img_comment_likefollow.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        else
            if(data.get_notificationTYPE().equalsIgnoreCase("comment")){
                // Comment rows use the other block and hide its verify badge, and they also show
                // the comment text.
                myHolder.ll_commentview.setVisibility(View.VISIBLE);
                myHolder.ll_likefollow.setVisibility(View.GONE);
                myHolder.img_verify.setVisibility(View.GONE);
                try {
                    Picasso.with(context).load(data.get_userIMAGE().replaceAll(" ","%20")).placeholder(R.drawable.loading).error(R.drawable.loading).into(myHolder.img_notifyuser);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                myHolder.txt_username.setText(data.get_userNAME());
                myHolder.txt_time.setText(data.get_agoTime());
                myHolder.txt_commenttype.setText(" commented your "+data.get_mediaTYPE());
                myHolder.txt_comment.setText(data.get_commentTEXT());

                // The same preview rule as in the like branch, applied to img_comment.
                try {
                    if(data.get_mediaTYPE().equalsIgnoreCase("video")){
                        myHolder.img_comment.setVisibility(View.VISIBLE);
                        Picasso.with(context).load(data.get_thumbnail().replaceAll(" ","%20")).placeholder(R.drawable.loading).error(R.drawable.loading).into(myHolder.img_comment);

                    }
                    else
                    if(data.get_mediaTYPE().equalsIgnoreCase("image")){
                        myHolder.img_comment.setVisibility(View.VISIBLE);
                        Picasso.with(context).load(data.get_feedIMG().replaceAll(" ","%20")).placeholder(R.drawable.loading).error(R.drawable.loading).into(myHolder.img_comment);

                    }
                    else
                    {
                        myHolder.img_comment.setVisibility(View.GONE);

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
         else
                if (data.get_notificationTYPE().equalsIgnoreCase("follow")){
                    // Follow rows reuse the like/follow block, but show a fixed follow_me drawable
                    // instead of a post preview, with a caption that does not depend on the media
                    // type.
                    myHolder.ll_commentview.setVisibility(View.GONE);
                    myHolder.ll_likefollow.setVisibility(View.VISIBLE);
                    myHolder.img_verify_likefollow.setVisibility(View.GONE);
                    try {
                        Picasso.with(context).load(data.get_userIMAGE().replaceAll(" ","%20")).placeholder(R.drawable.loading).error(R.drawable.loading).into(myHolder.img_notifyuser_likefollow);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    myHolder.txt_username_likefollow.setText(data.get_userNAME());
                    myHolder.txt_time_likefollow.setText(data.get_agoTime());
                    myHolder.txt_commenttype_likefollow.setText(" now follow you");
                    myHolder.img_comment_likefollow.setImageResource(R.drawable.follow_me);
                    // New FrameLayout params size the icon to the drawable's own width and height,
                    // replacing the sizing the layout gave it.
                    myHolder.img_comment_likefollow.setLayoutParams(new FrameLayout.LayoutParams ( FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));


                }

        return convertView;
    }

    /**
     * Caches the child views of one inflated row. The like/follow and comment blocks each have
     * their own avatar, name, caption, time, preview and verify views, and both blocks exist in
     * every row.
     */
    class MyHolder{
    CircularImageView img_notifyuser,img_notifyuser_likefollow;
    CustomTextView txt_username,txt_commenttype,txt_comment,txt_time,txt_username_likefollow,txt_commenttype_likefollow,txt_time_likefollow;
    ImageView img_comment,img_comment_likefollow,img_verify_likefollow,img_verify;
    LinearLayout ll_comment,ll_commentview,ll_likefollow;

    }
}
