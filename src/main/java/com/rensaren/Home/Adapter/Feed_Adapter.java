/*
 * Shows feed posts in a ListView. getView builds each row from a Feed_Data entry and places an ad
 * from AppGlobal.lstAddsInfo at every AppGlobal.interval positions from AppGlobal.startIndex. Each
 * row shows an image, an inline video or a Twitter thumbnail. Row buttons open other screens
 * through Intents or through the Communicator host. A like tap changes the row and the list entry
 * at once, then sends a request through hit_api whose reply comes back to onPostSuccess.
 * onPostSuccess rebuilds the list for result codes 125 and 151, appends an empty entry, refreshes
 * the view and publishes the list to Generalvalues.feed_Datas. Inline videos share one static
 * MediaPlayer, so starting a video in one row stops the one playing in another.
 */
package com.rensaren.Home.Adapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.facebook.share.model.ShareLinkContent;
import com.rensaren.AppGlobal;
import com.rensaren.Comment.Comment;
import com.rensaren.Comment.Three_Dot;
import com.rensaren.Common.CommonFunctions;
import com.rensaren.Common.Common_String;
import com.rensaren.Common.Communicator;
import com.rensaren.Common.CustomTextView;
import com.rensaren.Common.RensaRen_ImageLoader;
import com.rensaren.Common.Generalvalues;
import com.rensaren.Common.MainAsynListener;
import com.rensaren.Common.MainAsyncTask;
import com.rensaren.Common.Shared_Pref;
import com.rensaren.DrawableManager_dialog;
import com.rensaren.Home.DataClass.Feed_Data;
import com.rensaren.Model.AddsInfo;
import com.rensaren.R;
import com.rensaren.externalview.RensaRen_Image_View;
import com.rensaren.externalview.RensaRen_Video_View;
import com.rensaren.externalview.RensaRen_WebView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own MainAsynListener, so replies to requests sent by hit_api return to
 * onPostSuccess.
 */
public class Feed_Adapter extends BaseAdapter implements MainAsynListener<String> {
    /**
     * The list the rows are drawn from. change_data swaps it, like taps edit its entries in place,
     * and onPostSuccess clears and refills this same object before publishing it to
     * Generalvalues.feed_Datas.
     */
    ArrayList<Feed_Data> feed_Datas;
    static String[] imageURL =
            {
                    "https://a1.awin1.com/ads/4307/sh_manutd_300x250.jpg",
                    "https://a1.awin1.com/ads/4307/sh_spurs_buy_300x250.gif",
                    "https://a1.awin1.com/ads/4307/sh_everton_buy_300x250.gif",
                    "https://a1.awin1.com/ads/5374/sd_fb_boots_200x200.jpg",
                    "https://a1.awin1.com/ads/5374/sd_utd_300x250.jpg",
                    "https://www.awin1.com/cshow.php?s=412635&v=5374&q=196591&r=252107"
            };

    static String[] imageRedirectURL =
            {
                    "https://www.awin1.com/cread.php?s=388647&v=4307&q=139037&r=252107",
                    " https://www.awin1.com/cread.php?s=407309&v=4307&q=139037&r=252107",
                    "https://www.awin1.com/cread.php?s=388615&v=4307&q=139037&r=252107",
                    " https://www.awin1.com/cread.php?s=412747&v=5374&q=196703&r=252107",
                    "https://www.awin1.com/cread.php?s=412689&v=5374&q=196643&r=252107",
                    "https://www.awin1.com/cread.php?s=412635&v=5374&q=196591&r=252107"
            };


    RensaRen_ImageLoader im = null;
    Context context;
    Feed_Data feed_Data;
    LayoutInflater inflater;
    /**
     * Static, so it is shared by every row and every instance of this adapter; each newly started
     * video releases the player held here and replaces it.
     */
    public static MediaPlayer mMediaPlayer;
    /**
     * Play state of the shared player. The prepared, touch and completion callbacks flip it, and
     * it is reset when the texture owning the player is destroyed.
     */
    public static Boolean isplaying = false;
    /**
     * The host context cast to Communicator; used to share to Facebook and to switch to another
     * user's profile.
     */
    Communicator communicator;
    Shared_Pref shared_Pref;
    CommonFunctions commonFunctions;
    int indexAdd = 0;

    int addIndex = 0;

    /**
     * The cast to Communicator throws ClassCastException if the context does not implement it, and
     * hit_api later also casts the same context to Activity.
     */
    public Feed_Adapter(Context context, ArrayList<Feed_Data> feed_Datas, String Profile_or_feed) {
        this.context = context;
        this.feed_Datas = feed_Datas;
        shared_Pref = new Shared_Pref(context);
        communicator = (Communicator) context;
        commonFunctions = new CommonFunctions();
        // Three_Dot reloads this list from here after a post is deleted.
        Generalvalues.optional_url = Profile_or_feed;
    }

    /**
     * Swaps the backing list without refreshing; the caller has to call notifyDataSetChanged for
     * the ListView to redraw with the new data.
     */
    public void change_data(ArrayList<Feed_Data> feed_Datas) {
        this.feed_Datas = feed_Datas;
    }

    @Override
    public int getCount() {
        return feed_Datas.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * One view type, and every row is left out of recycling: a row's views (its ad, its video
     * texture) never come back for another position, while the list may be set empty or grow.
     */
    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return IGNORE_ITEM_VIEW_TYPE;
    }

    DrawableManager_dialog objDrawableManagerDialog = new DrawableManager_dialog();

    /**
     * Builds one row in three steps: it resolves the holder, sets up the ad area if this position
     * is an ad slot, then fills the header, media and action bar from the entry at position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final MyHolder holder;
        // For a new row, every child view is looked up once and the holder is kept as the view's
        // tag, so a passed-in convertView only needs getTag.
        if (convertView == null) {
            holder = new MyHolder();
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.feed_adapter, null);
            holder.img_user = (ImageView) convertView.findViewById(R.id.img_user);
            holder.ll_botton_view = (LinearLayout) convertView.findViewById(R.id.ll_botton_view);
            holder.llLineView = (LinearLayout) convertView.findViewById(R.id.ll_botton_view1);
            holder.ll_mainview = (LinearLayout) convertView.findViewById(R.id.ll_mainview);
            holder.img_verify = (ImageView) convertView.findViewById(R.id.img_verify);
            holder.txt_name = (CustomTextView) convertView.findViewById(R.id.txt_name);
            holder.txt_username = (CustomTextView) convertView.findViewById(R.id.txt_username);
            holder.txt_agotime = (CustomTextView) convertView.findViewById(R.id.txt_agotime);
            holder.txt_feedtitle = (CustomTextView) convertView.findViewById(R.id.txt_feedtitle);
            holder.img_feedimage = (ImageView) convertView.findViewById(R.id.img_feedimage);
            holder.ll_likeviewholder = (LinearLayout) convertView.findViewById(R.id.ll_likeviewholder);
            holder.img_like = (ImageView) convertView.findViewById(R.id.img_like);
            holder.txt_like = (CustomTextView) convertView.findViewById(R.id.txt_like);
            holder.ll_comment = (LinearLayout) convertView.findViewById(R.id.ll_comment);
            holder.ll_share = (LinearLayout) convertView.findViewById(R.id.ll_share);
            holder.ll_report_user = (LinearLayout) convertView.findViewById(R.id.ll_report_user);
            holder.img_progressbar = (ProgressBar) convertView.findViewById(R.id.img_progressbar);
            holder.txt_viatwitter = (CustomTextView) convertView.findViewById(R.id.txt_viatwitter);
            holder.ll_feedimage = (LinearLayout) convertView.findViewById(R.id.ll_feedimage);
            holder.ll_videoview_feeds = (LinearLayout) convertView.findViewById(R.id.ll_videoview_feeds);
            holder.video_progressbar = (ProgressBar) convertView.findViewById(R.id.video_progressbar);
            holder.img_playicon = (ImageView) convertView.findViewById(R.id.img_playicon);
            holder.textureView = (TextureView) convertView.findViewById(R.id.textureView);
            convertView.setTag(holder);
        } else {
            holder = (MyHolder) convertView.getTag();
        }

        int Index = position / 3;
        if (Index >= imageURL.length) {
            Index = 0;
        }

        final String url = imageURL[Index];

        final Feed_Data data = feed_Datas.get(position);
        // An empty entry (some callers end the list with one) is a placeholder row; every post shows
        if (data.get_feedID() != null) {

            // An ad slot is any position whose offset from AppGlobal.startIndex is a multiple of
            // AppGlobal.interval. With startIndex 2 and interval 5, positions 2, 7 and 12 qualify.
            // Java's remainder keeps the sign, so with startIndex 5, position 0 gives -5 % 5 == 0
            // and also lands here.
            if (position == AppGlobal.startIndex || ((position - AppGlobal.startIndex) % AppGlobal.interval == 0)) {
                // Catches those slots that come before startIndex, as in the position 0 case
                // above, and hides the ad area instead of indexing a negative ad.
                if (position - AppGlobal.startIndex < 0) {
                    holder.ll_botton_view.setVisibility(View.GONE);
                    holder.llLineView.setVisibility(View.GONE);
                } else {

                    // The ad to show is the slot's ordinal. With startIndex 2 and interval 5,
                    // position 12 gives (12 - 2) / 5 = 2, the third entry of
                    // AppGlobal.lstAddsInfo.
                    if (position == AppGlobal.startIndex) {
                        addIndex = 0;
                    } else {
                        addIndex = (position - AppGlobal.startIndex) / AppGlobal.interval;
                    }
                    int index = addIndex;
                    // Slots past the end of AppGlobal.lstAddsInfo get no ad view, and their
                    // containers are left as they are.
                    if (AppGlobal.lstAddsInfo.size() > index) {
                        holder.llLineView.setVisibility(View.VISIBLE);
                        holder.ll_botton_view.setVisibility(View.VISIBLE);
                        // Cleared first so AppGlobal.createView adds the ad into an empty
                        // container rather than beside an earlier one.
                        holder.ll_botton_view.removeAllViews();
                        AddsInfo objAddsInfo = AppGlobal.lstAddsInfo.get(index);

                        AppGlobal.createView(context, objAddsInfo, holder.ll_botton_view, holder.llLineView);
                    }

                    addIndex++;
                }

            } else {
                // Positions that are not ad slots hide both the ad container and its line view.
                holder.ll_botton_view.setVisibility(View.GONE);
                holder.llLineView.setVisibility(View.GONE);

            }

            // Set back to visible because the placeholder branch below hides it.
            holder.ll_mainview.setVisibility(View.VISIBLE);

            try {
                // Spaces in the avatar URL are percent-encoded before Picasso loads it, and the
                // loading drawable shows both while waiting and on error. Any exception here, such
                // as from a null URL, is swallowed and the avatar is left unset.
                Picasso.with(context).load(data.get_userIMAGE().replaceAll(" ", "%20")).placeholder(R.drawable.loading).error(R.drawable.loading).into(holder.img_user);
            } catch (Exception e) {
            }


            // A verifiedUser value of "1" picks the dp_background frame; any other value picks the
            // white one.
            if (data.get_verifiedUser().equalsIgnoreCase("1")) {
                holder.img_verify.setBackgroundResource(R.drawable.dp_background);
            } else {
                holder.img_verify.setBackgroundResource(R.drawable.dp_background_white);
            }
            holder.txt_name.setText(data.get_fullName());

            // The name, the username and the avatar all get the same profile-opening tap, which
            // onclick_userimage sets only when its conditions hold.
            onclick_userimage(holder.txt_name, data.get_userID(), data.get_twitter());
            // Native posts (twitter "0") show the username with an "@" prefix. Twitter posts show
            // it as given and add " via Twitter" after the age text below.
            if (data.get_twitter().equalsIgnoreCase("0")) {
                holder.txt_username.setText("@" + data.get_username());
            } else {
                holder.txt_username.setText(data.get_username());
            }
            onclick_userimage(holder.txt_username, data.get_userID(), data.get_twitter());
            onclick_userimage(holder.img_user, data.get_userID(), data.get_twitter());

            if (data.get_twitter().equalsIgnoreCase("0")) {
                holder.txt_agotime.setText(data.get_agoTime());
                holder.txt_viatwitter.setText("");
            } else {
                holder.txt_agotime.setText(data.get_agoTime());
                holder.txt_viatwitter.setText(" via Twitter");
            }


            holder.txt_feedtitle.setText(data.get_feedTEXT());
            holder.ll_feedimage.setVisibility(View.VISIBLE);
            // mediaTYPE, compared case-insensitively, picks the media: "image" shows the picture,
            // "video" shows a player or a thumbnail, and any other value hides the media area.
            if (data.get_mediaTYPE().equalsIgnoreCase("image")) {
                holder.ll_videoview_feeds.setVisibility(View.GONE);
                holder.img_playicon.setVisibility(View.GONE);
                try {
                    // The loader gets the progress bar for this image; any failure is swallowed.
                    new RensaRen_ImageLoader(context).load_view(data.get_feedIMG(), holder.img_feedimage, true, holder.img_progressbar);
                } catch (Exception e) {
                }
                holder.img_progressbar.setVisibility(View.VISIBLE);
                holder.video_progressbar.setVisibility(View.GONE);
                // The full-screen viewer receives originalURL, while the row itself shows feedIMG.
                onclick_imagetype(holder.img_feedimage, data.get_originalURL());
            } else {
                // Video rows hide the image and show the texture area; the branches below then
                // choose between inline playback and a thumbnail.
                if (data.get_mediaTYPE().equalsIgnoreCase("video")) {
                    holder.img_feedimage.setVisibility(View.GONE);
                    holder.ll_videoview_feeds.setVisibility(View.VISIBLE);
                    holder.textureView.setVisibility(View.VISIBLE);
                    holder.video_progressbar.setVisibility(View.GONE);

                    if (data.get_twitter().equalsIgnoreCase("0")) {
                        // An isplay of "0", which every entry built from a result 125 reply has,
                        // shows the thumbnail and a play icon, and playback waits for a tap on the
                        // icon. Any other value, such as the "1" set for result 151 entries,
                        // starts the video as soon as the row is drawn.
                        if (data.get_isplay().equalsIgnoreCase("0")) {
                            holder.textureView.setVisibility(View.GONE);
                            holder.ll_videoview_feeds.setVisibility(View.GONE);
                            holder.img_feedimage.setVisibility(View.VISIBLE);
                            holder.img_playicon.setVisibility(View.VISIBLE);
                            new RensaRen_ImageLoader(context).load_view(data.get_thumbnail(), holder.img_feedimage, true, holder.img_progressbar);
                        } else {
                            // Plays at once: play_video_now attaches the listener that creates the
                            // player when the texture's surface becomes available.
                            holder.img_feedimage.setVisibility(View.VISIBLE);
                            holder.video_progressbar.setVisibility(View.VISIBLE);
                            play_video_now(context, holder.textureView, data.get_feedIMG(), data.get_isplay(), holder.video_progressbar, holder.img_playicon);
                        }

                    } else {
                        // Twitter videos are not played inline; tapping their thumbnail opens the
                        // feedIMG URL in the web view.
                        holder.ll_videoview_feeds.setVisibility(View.GONE);
                        holder.img_feedimage.setVisibility(View.VISIBLE);
                        new RensaRen_ImageLoader(context).load_view(data.get_thumbnail(), holder.img_feedimage, true, holder.img_progressbar);
                        onclick_twittertype(holder.img_feedimage, data.get_feedIMG());
                    }


                } else {
                    // Neither image nor video: the whole media block is hidden.
                    holder.ll_feedimage.setVisibility(View.GONE);
                    holder.ll_videoview_feeds.setVisibility(View.GONE);
                }

            }


            // The like, comment, share and report controls appear only on native posts; Twitter
            // posts hide all four.
            if (data.get_twitter().equalsIgnoreCase("0")) {
                holder.ll_likeviewholder.setVisibility(View.VISIBLE);
                holder.ll_comment.setVisibility(View.VISIBLE);
                holder.ll_share.setVisibility(View.VISIBLE);
                holder.ll_report_user.setVisibility(View.VISIBLE);


                holder.txt_like.setText(data.get_likes());
                // The icon's tag holds the current like state, "1" or "0". The click listener
                // reads this tag rather than the captured likestatus, so repeated taps keep
                // alternating.
                if (data.get_likestatus().equalsIgnoreCase("1")) {
                    holder.img_like.setImageResource(R.drawable.like_active);
                    holder.img_like.setTag("1");
                } else {
                    holder.img_like.setTag("0");
                    holder.img_like.setImageResource(R.drawable.like_notactive);
                }
                // Row details passed to the Comment screen as the "intent_data" extra; for video
                // posts the thumbnail is sent as feedimage.
                Bundle data1 = new Bundle();
                data1.putString("class_name", "feed_adapter");
                data1.putString("name", data.get_fullName());
                // Unlike the row text, the username here always gets the "@" prefix; this branch
                // is only reached for native posts.
                data1.putString("username", "@" + data.get_username());
                data1.putString("userimage", data.get_userIMAGE());
                data1.putString("feedID", data.get_feedID());
                if (data.get_mediaTYPE().equalsIgnoreCase("image")) {
                    data1.putString("feedimage", data.get_feedIMG());
                } else {
                    data1.putString("feedimage", data.get_thumbnail());
                }
                data1.putString("agotime", data.get_agoTime());
                data1.putString("feedText", data.get_feedTEXT());

                onclick_comment(holder.ll_comment, data1);

                // Passes position so that a tap can update the matching entry of feed_Datas.
                onclick_likeview(holder.img_like, data.get_likestatus(), data.get_feedID(), position);


                // Facebook share fields: caption carries the poster's avatar URL, link is always
                // feedIMG, and picture is feedIMG for images or the thumbnail otherwise. The
                // host's share_fb receives the bundle on tap.
                Bundle fb_bundle = new Bundle();
                fb_bundle.putString("name", data.get_fullName());
                fb_bundle.putString("caption", data.get_userIMAGE());
                fb_bundle.putString("description", data.get_feedTEXT());
                if (data.get_mediaTYPE().equalsIgnoreCase("image")) {
                    fb_bundle.putString("link", data.get_feedIMG());
                    fb_bundle.putString("picture", data.get_feedIMG());
                } else {
                    fb_bundle.putString("link", data.get_feedIMG());
                    fb_bundle.putString("picture", data.get_thumbnail());
                    Log.e("ads", data.get_thumbnail());

                }
                onclick_fbshare(holder.ll_share, fb_bundle);


                onclick_report_abuse(holder.ll_report_user, data);

            } else {
                holder.ll_likeviewholder.setVisibility(View.GONE);
                holder.ll_comment.setVisibility(View.GONE);
                holder.ll_share.setVisibility(View.GONE);
                holder.ll_report_user.setVisibility(View.GONE);


            }
        } else {
            // Placeholder row: the post is hidden, and the ad views become INVISIBLE rather than
            // GONE, so they keep their layout space.
            holder.ll_mainview.setVisibility(View.GONE);
            holder.ll_botton_view.setVisibility(View.INVISIBLE);
            holder.llLineView.setVisibility(View.INVISIBLE);
        }
        // A tap on the play icon shows the texture and the progress bar, hides the icon and starts
        // the video through play_video_now.
        holder.img_playicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.ll_videoview_feeds.setVisibility(View.VISIBLE);
                holder.textureView.setVisibility(View.VISIBLE);
                holder.video_progressbar.setVisibility(View.VISIBLE);
                holder.img_playicon.setVisibility(View.GONE);
                play_video_now(context, holder.textureView, data.get_feedIMG(), data.get_isplay(), holder.video_progressbar, holder.img_playicon);
            }
        });

        return convertView;
    }


    /**
     * Attaches a SurfaceTextureListener to the row's texture. The player is created in
     * onSurfaceTextureAvailable, or in onSurfaceTextureUpdated when the shared slot is empty, and
     * released in onSurfaceTextureDestroyed. The progress bar and play icon hide once the player
     * is prepared.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    void play_video_now(final Context context, final TextureView textureView, final String url, String isplay, final ProgressBar video_progressbar, final ImageView imageView) {

        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            // The player and surface made for this texture, released when the texture goes.
            MediaPlayer player;
            Surface vidsurface;

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                Log.e("onSurfaceTextureUpdated", "onSurfaceTextureUpdated");
                // Runs only when no shared player exists, for example after another row's texture
                // was destroyed and released it. The next frame update on this texture then starts
                // this row's video again.
                if (mMediaPlayer == null) {

                    vidsurface = new Surface(surface);

                    try {
                        if (mMediaPlayer != null) {
                            mMediaPlayer.stop();
                            mMediaPlayer.release();
                            mMediaPlayer = null;
                        }

                        mMediaPlayer = new MediaPlayer();
                        player = mMediaPlayer;

                        mMediaPlayer.setDataSource(context, Uri.parse(url));
                        mMediaPlayer.setSurface(vidsurface);
                        mMediaPlayer.setLooping(true);
                        // prepareAsync returns at once. Playback starts in the prepared callback,
                        // which also hides the progress bar and the play icon and sets up the
                        // touch handler.
                        mMediaPlayer.prepareAsync();
                        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            public void onPrepared(MediaPlayer mp) {
                                mp.start();
                                video_progressbar.setVisibility(View.GONE);
                                imageView.setVisibility(View.GONE);
                                isplaying = true;
                                Log.e("gggg", "gggg");

                                // A touch pauses the shared player and shows the play icon while
                                // isplaying is true; otherwise it resumes the player and hides the
                                // icon. It acts on whichever player mMediaPlayer holds at touch
                                // time.
                                textureView.setOnTouchListener(new View.OnTouchListener() {
                                    @Override
                                    public boolean onTouch(View v, MotionEvent event) {
                                        Log.e("isplaying", "" + isplaying);
                                        if (mMediaPlayer != null) {
                                            if (isplaying) {
                                                mMediaPlayer.pause();
                                                isplaying = false;
                                                imageView.setVisibility(View.VISIBLE);
                                            } else {
                                                mMediaPlayer.start();
                                                isplaying = true;
                                                imageView.setVisibility(View.GONE);
                                            }

                                        }
                                        // Returning false leaves the event unconsumed, so other
                                        // handlers still receive it.
                                        return false;
                                    }
                                });
                                if (mMediaPlayer.isPlaying()) {
                                    mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                        @Override
                                        public void onCompletion(MediaPlayer mp) {
                                            mMediaPlayer.stop();
                                            isplaying = false;
                                            imageView.setVisibility(View.VISIBLE);
                                        }
                                    });

                                }
                            }
                        });
                    } catch (Exception e) {
                        Log.d("error message", e.getMessage());
                    }
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                Log.e("onSurfaceTextureSizeChanged", "onSurfaceTextureSizeChanged");
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                Log.e("onSurfaceTextureDestroyed", "onSurfaceTextureDestroyed");
                // The row scrolled away or the screen closed: its player stops, unless another row
                // has taken the shared player over since.
                if (mMediaPlayer != null && mMediaPlayer == player) {
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                    isplaying = false;
                }
                // The Surface wrapper is released whether or not this listener's player was.
                if (vidsurface != null) {
                    vidsurface.release();
                }
                // Returning true lets TextureView release the SurfaceTexture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureAvailable(final SurfaceTexture surface, int width, int height) {
                Log.e("onSurfaceTextureAvailable", "onSurfaceTextureAvailable");
                vidsurface = new Surface(surface);

                try {
                    // This release is what limits playback to one row. The other row's listener
                    // still holds its old player, but its destroy check then sees a different
                    // mMediaPlayer and leaves the shared one alone.
                    if (mMediaPlayer != null) {
                        mMediaPlayer.stop();
                        mMediaPlayer.release();
                        mMediaPlayer = null;
                    }
                    imageView.setVisibility(View.GONE);
                    mMediaPlayer = new MediaPlayer();
                    player = mMediaPlayer;

                    mMediaPlayer.setDataSource(context, Uri.parse(url));
                    mMediaPlayer.setSurface(vidsurface);
                    mMediaPlayer.setLooping(true);
                    mMediaPlayer.prepareAsync();
                    mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        public void onPrepared(MediaPlayer mp) {
                            mp.start();
                            video_progressbar.setVisibility(View.GONE);
                            imageView.setVisibility(View.GONE);
                            isplaying = true;
                            Log.e("gggg", "gggg");
                            textureView.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    Log.e("isplaying", "" + isplaying);

                                    if (mMediaPlayer != null) {
                                        if (isplaying) {
                                            mMediaPlayer.pause();
                                            isplaying = false;
                                            imageView.setVisibility(View.VISIBLE);
                                        } else {
                                            mMediaPlayer.start();
                                            isplaying = true;
                                            imageView.setVisibility(View.GONE);
                                        }

                                    }
                                    return false;
                                }
                            });
                            // On completion the player is stopped, isplaying is cleared and the
                            // play icon is shown again.
                            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    mMediaPlayer.stop();
                                    isplaying = false;
                                    imageView.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                    });
                } catch (Exception e) {
                    Log.d("error message", e.getMessage());
                }

            }
        });

    }

    /**
     * Report opens Three_Dot with the post ID and the poster ID. Like the other actions, it runs
     * only when CommonFunctions.check_user_type passes; otherwise a sign-up prompt appears.
     */
    void onclick_report_abuse(LinearLayout ll_report_user, final Feed_Data feed_data) {
        ll_report_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonFunctions.check_user_type(context)) {
                    Intent intent = new Intent(context, Three_Dot.class);
                    intent.putExtra("feed_id", feed_data.get_feedID());
                    intent.putExtra("userid", feed_data.get_userID());
                    context.startActivity(intent);
                } else {
                    CommonFunctions.Signup_Alert_Dialog(context, "ATTENTION ! ! !", "SignUp first to use this feature");
                }
            }
        });
    }

    /**
     * Share hands the prepared bundle to the host Communicator's share_fb; users who fail
     * check_user_type get the sign-up prompt instead.
     */
    void onclick_fbshare(LinearLayout ll_share, final Bundle bundle) {
        ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonFunctions.check_user_type(context)) {
                    communicator.share_fb(bundle);
                } else {
                    CommonFunctions.Signup_Alert_Dialog(context, "ATTENTION ! ! !", "SignUp first to use this feature");
                }

            }
        });
    }


    private void shareAppLinkViaFacebook(String url) {
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(url))
                .build();
    }

    /**
     * Twitter video thumbnails open the raw feedIMG URL in RensaRen_WebView under the "URL" extra.
     */
    void onclick_twittertype(ImageView img_feedimage, final String get_feedIMG) {
        img_feedimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RensaRen_WebView.class);
                intent.putExtra("URL", get_feedIMG);
                context.startActivity(intent);
            }
        });
    }

    void onclick_videotype(ImageView img_feedimage, final String get_feedIMG) {
        img_feedimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RensaRen_Video_View.class);
                intent.putExtra("video_url", get_feedIMG);
                context.startActivity(intent);
            }
        });
    }


    /**
     * Images open full screen in RensaRen_Image_View, with the URL passed as the "image_url"
     * extra.
     */
    void onclick_imagetype(ImageView img_feedimage, final String url) {
        img_feedimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RensaRen_Image_View.class);
                intent.putExtra("image_url", url);
                context.startActivity(intent);
            }
        });
    }

    /**
     * The Comment screen receives the row bundle built in getView as "intent_data"; users who fail
     * check_user_type get the sign-up prompt.
     */
    void onclick_comment(LinearLayout llComment, final Bundle data) {
        llComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonFunctions.check_user_type(context)) {
                    Intent intent = new Intent(context, Comment.class);
                    intent.putExtra("intent_data", data);
                    context.startActivity(intent);
                } else {
                    CommonFunctions.Signup_Alert_Dialog(context, "ATTENTION ! ! !", "SignUp first to use this feature");
                }


            }
        });
    }

    /**
     * Toggles the like state: the icon, the tag and the feed_Datas entry change first. hit_api
     * then sends setFeedLikes.php or setFeedDislike.php with the post ID and the signed-in user's
     * ID from Shared_Pref.
     */
    void onclick_likeview(final ImageView view, final String likestatus, final String Feed_id, final int pos) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView imageView = (ImageView) v;
                // Reads the tag rather than likestatus, because the captured likestatus keeps the
                // value from when the row was drawn.
                String checkstatus = (String) imageView.getTag();
                if (CommonFunctions.check_user_type(context)) {
                    if (checkstatus.equalsIgnoreCase("1")) {
                        v.setTag("0");
                        imageView.setImageResource(R.drawable.like_notactive);
                        // Writing the new status into the list entry makes the row show it again
                        // the next time getView builds that position.
                        feed_Datas.get(pos).set_likestatus("0");
                        hit_api("setFeedDislike.php?feedID=" + Feed_id + "&userID=" + shared_Pref.get_user_data().get("userid"));
                    } else {
                        v.setTag("1");
                        imageView.setImageResource(R.drawable.like_active);
                        feed_Datas.get(pos).set_likestatus("1");
                        hit_api("setFeedLikes.php?feedID=" + Feed_id + "&userID=" + shared_Pref.get_user_data().get("userid"));
                    }

                } else {
                    CommonFunctions.Signup_Alert_Dialog(context, "ATTENTION ! ! !", "SignUp first to use this feature");
                }


            }
        });
    }


    /**
     * Holds a row's child views, stored as the row's tag, so getView looks them up only once per
     * inflated row.
     */
    class MyHolder {
        ImageView img_user;
        CustomTextView txt_name;
        CustomTextView txt_username;
        CustomTextView txt_agotime;
        CustomTextView txt_feedtitle;
        ImageView img_feedimage;
        LinearLayout ll_likeviewholder;
        ImageView img_like;
        CustomTextView txt_like;
        LinearLayout ll_comment;
        LinearLayout ll_share;
        LinearLayout ll_report_user;
        ProgressBar img_progressbar;
        CustomTextView txt_viatwitter;
        LinearLayout ll_feedimage;
        LinearLayout ll_botton_view;
        LinearLayout ll_videoview_feeds;
        ProgressBar video_progressbar;
        TextureView textureView;
        ImageView img_playicon;
        LinearLayout llLineView;
        LinearLayout ll_mainview;

        ImageView img_verify;
        ImageView imgNewadds;

    }

    /**
     * Makes a name or username open that user's profile: a tap sets
     * Generalvalues.other_profile_userid and asks the host to switch through communicator.change.
     * No listener is set for the signed-in user's own posts or for Twitter posts.
     */
    void onclick_userimage(CustomTextView img_user, final String userid, String twitter) {
        if (!shared_Pref.get_user_data().get("userid").equalsIgnoreCase(userid)) {
            if (twitter.equalsIgnoreCase("0")) {
                img_user.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Generalvalues.other_profile_userid = userid;
                        communicator.change();
                    }
                });
            }
        }

    }

    /**
     * Same as the CustomTextView overload, applied to the avatar image.
     */
    void onclick_userimage(ImageView img_user, final String userid, String twitter) {
        if (!shared_Pref.get_user_data().get("userid").equalsIgnoreCase(userid)) {
            if (twitter.equalsIgnoreCase("0")) {
                img_user.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Generalvalues.other_profile_userid = userid;
                        communicator.change();
                    }
                });
            }
        }

    }

    @Override
    public void onPostSuccess(String responce, boolean status) {
        try {
            JSONObject jobjStatus = new JSONObject(responce);
            if (!jobjStatus.getString("result").equalsIgnoreCase("127")) {
                if (jobjStatus.getString("result").equalsIgnoreCase("131")) {

                }
            }
            if (jobjStatus.getString("result").equalsIgnoreCase("125")) {
                JSONArray jobj_newsfeed = jobjStatus.getJSONArray("newsfeed");
                // Clears the same list object in place, so any other holder of it, such as
                // Generalvalues.feed_Datas from an earlier reply, sees the change too.
                feed_Datas.clear();
                for (int i = 0; i < jobj_newsfeed.length(); i++) {
                    JSONObject ob = jobj_newsfeed.getJSONObject(i);
                    feed_Data = new Feed_Data();
                    feed_Data.set_feedID(ob.getString("feedID"));
                    feed_Data.set_feedTEXT(ob.getString("feedTEXT"));
                    feed_Data.set_mediaTYPE(ob.getString("mediaTYPE"));
                    feed_Data.set_feedIMG(ob.getString("feedIMG"));
                    feed_Data.set_userID(ob.getString("userID"));
                    feed_Data.set_verifiedUser(ob.getString("verifiedUser"));
                    feed_Data.set_thumbnail(ob.getString("thumbnail"));
                    feed_Data.set_username(ob.getString("username"));
                    feed_Data.set_fullName(ob.getString("fullName"));
                    feed_Data.set_userIMAGE(ob.getString("userIMAGE"));
                    feed_Data.set_likes(ob.getString("likes"));
                    feed_Data.set_likestatus(ob.getString("likestatus"));
                    feed_Data.set_commentcount(ob.getString("commentcount"));
                    feed_Data.set_createDATE(ob.getString("createDATE"));
                    feed_Data.set_sort(ob.getString("sort"));
                    feed_Data.set_twitter(ob.getString("twitter"));
                    feed_Data.set_agoTime(ob.getString("agoTime"));
                    // Newsfeed entries start with isplay "0", so their videos wait for a tap on
                    // the play icon.
                    feed_Data.set_isplay("0");
                    feed_Data.set_originalURL(ob.getString("originalURL"));
                    feed_Datas.add(feed_Data);
                }
                // An empty Feed_Data is appended after the posts; getView draws an entry without a
                // feedID as a placeholder row, and getCount includes it.
                feed_Data = new Feed_Data();
                feed_Datas.add(feed_Data);

                // Redraws the list and publishes the same list object globally.
                if (feed_Datas.size() > 0) {
                    notifyDataSetChanged();
                    Generalvalues.feed_Datas = feed_Datas;
                }
            }
            if (jobjStatus.getString("result").equalsIgnoreCase("151")) {
                JSONObject jobj_profile = jobjStatus.getJSONObject("profile");
                JSONArray jobj_allFEEDS = jobj_profile.getJSONArray("allFEEDS");

                feed_Datas.clear();
                for (int i = 0; i < jobj_allFEEDS.length(); i++) {
                    JSONObject ob = jobj_allFEEDS.getJSONObject(i);
                    feed_Data = new Feed_Data();
                    feed_Data.set_feedID(ob.getString("feedID"));
                    feed_Data.set_feedTEXT(ob.getString("feedTEXT"));
                    feed_Data.set_mediaTYPE(ob.getString("mediaTYPE"));
                    feed_Data.set_feedIMG(ob.getString("feedIMG"));
                    feed_Data.set_userID(ob.getString("userID"));
                    feed_Data.set_verifiedUser(ob.getString("verifiedUser"));
                    feed_Data.set_thumbnail(ob.getString("thumbnail"));
                    feed_Data.set_username(ob.getString("username"));
                    feed_Data.set_fullName(ob.getString("fullName"));
                    feed_Data.set_userIMAGE(ob.getString("userIMAGE"));
                    feed_Data.set_likes(ob.getString("likes"));
                    feed_Data.set_likestatus(ob.getString("likestatus"));
                    feed_Data.set_commentcount(ob.getString("commentcount"));
                    feed_Data.set_createDATE(ob.getString("createDATE"));
                    feed_Data.set_sort(ob.getString("sort"));
                    feed_Data.set_twitter(ob.getString("twitter"));
                    feed_Data.set_agoTime(ob.getString("agoTime"));
                    // Profile entries get isplay "1", so their videos start as soon as the row is
                    // drawn.
                    feed_Data.set_isplay("1");
                    feed_Data.set_originalURL(ob.getString("originalURL"));

                    feed_Datas.add(feed_Data);
                }
                feed_Data = new Feed_Data();
                feed_Datas.add(feed_Data);

                if (feed_Datas.size() > 0) {
                    notifyDataSetChanged();
                    Generalvalues.feed_Datas = feed_Datas;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a request to Common_String.BASE_API_URL plus extend_url through MainAsyncTask, with
     * this adapter as listener so the reply reaches onPostSuccess. When
     * Generalvalues.hasConnection reports no connection, nothing is sent, although the caller may
     * already have changed the row.
     */
    void hit_api(String extend_url) {
        if (Generalvalues.hasConnection((Activity) context)) {
            MainAsyncTask objMainAsyncTask = new MainAsyncTask(context, Common_String.BASE_API_URL + extend_url, this, false);
            objMainAsyncTask.execute();
        }
    }

}
