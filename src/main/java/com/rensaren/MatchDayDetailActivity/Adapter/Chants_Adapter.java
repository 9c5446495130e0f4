/*
 * Shows chants as an expandable list in which each chant is one group with a single child row. The
 * header shows the chant's name, duration, minute and team logo, and the child shows its lyrics
 * with play and download controls. Playback goes through one MediaPlayer kept in the static field
 * media, which is shared by every row and every adapter instance. Tapping play releases that
 * player and builds a new one for the chant's link, and binding any collapsed header stops it. The
 * download control runs download_chant, which streams the chant link into the path built by
 * get_dir and shows its progress in a dialog.
 */
package com.rensaren.MatchDayDetailActivity.Adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.rensaren.Common.CustomTextView;
import com.rensaren.MatchDayDetailActivity.DataClass.Chants_Data;
import com.rensaren.R;
import com.squareup.picasso.Picasso;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class Chants_Adapter extends BaseExpandableListAdapter {

    Context context;
    ArrayList<Chants_Data> arrayList;
    /**
     * Play/pause toggle shared by all rows: 0 means the next tap on a play button starts a chant,
     * and 1 means the next tap pauses it. There is only one toggle for the whole list, so it
     * follows whichever chant was tapped last.
     */
    int count = 0;
    /**
     * Static, so constructing a new adapter puts a fresh player in this field for every reader of
     * it; the constructor does not release the previous one.
     */
    public static MediaPlayer media;

    public Chants_Adapter(Context context, ArrayList<Chants_Data> arrayList) {
        super();
        this.context = context;
        this.arrayList = arrayList;
        media = new MediaPlayer();
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        return this.arrayList.size();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Binds a header row. The holder kept in the view's tag spares recycled rows the findViewById
     * lookups.
     */
    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded,
                             View convertView, ViewGroup parent) {

        Myholder_Header myholder_Header;
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.chant_header, null);
            myholder_Header = new Myholder_Header();

            myholder_Header.ll_header_back = (LinearLayout) convertView
                    .findViewById(R.id.ll_header);
            myholder_Header.lblListHeader = (CustomTextView) convertView
                    .findViewById(R.id.lblListHeader);
            myholder_Header.txtvideolength = (CustomTextView) convertView
                    .findViewById(R.id.videolength);
            myholder_Header.position = (CustomTextView) convertView
                    .findViewById(R.id.livechants_minutes);
            myholder_Header.img_chantteam = (ImageView) convertView
                    .findViewById(R.id.img_chantteam);

            convertView.setTag(myholder_Header);
        } else {
            myholder_Header = (Myholder_Header) convertView.getTag();
        }
        final Chants_Data data =arrayList.get(groupPosition);
        myholder_Header.lblListHeader.setText(data.get_chantName());
        myholder_Header.txtvideolength.setText(data.get_chantDuration());
        // The minute is followed by an apostrophe, so a value of 23 shows as "23'".
        myholder_Header.position.setText(data.get_chantTIME() + "'");

        // Spaces in the logo URL become %20 before Picasso loads it. The loading drawable is shown
        // both while the image loads and if it fails.
        Picasso.with(context)
                .load(data.get_teamLOGO().replaceAll(" ", "%20"))
                .placeholder(R.drawable.loading)
                .error(R.drawable.loading)
                .into(myholder_Header.img_chantteam);

        // Both branches set the background and both text colours on every bind, because a recycled
        // header may still carry the other state.
        if (isExpanded) {
            myholder_Header.ll_header_back.setBackgroundResource(R.drawable.chant_name_bg1_sec);
            myholder_Header.lblListHeader.setTextColor(Color.parseColor("#ffffff"));
            myholder_Header.position.setTextColor(Color.parseColor("#ffffff"));
        } else {

            myholder_Header.ll_header_back.setBackgroundResource(R.drawable.chant_name_bg2_sec);
            myholder_Header.lblListHeader.setTextColor(Color.parseColor("#000000"));
            myholder_Header.position.setTextColor(Color.parseColor("#000000"));

            // Playback stops whenever any collapsed header is bound, not only the header of the
            // chant that is playing. Chants_Data.stop_background_music may have released the
            // player on a page change; stopping it then throws, and that failure is ignored.
            try{
                media.stop();
            }catch (Exception e){e.printStackTrace();}
        }

        return convertView;
    }

    /**
     * Binds the only child of a group. getChildrenCount is 1, so all data comes from the group's
     * Chants_Data and the child position is not used for lookup.
     */
    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

       final Myholder_child myholder_child;
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.chant_child, null);

            myholder_child = new Myholder_child();
            myholder_child.lblListItem = (CustomTextView) convertView
                    .findViewById(R.id.lblListItem);
            myholder_child.im_play = (ImageView) convertView
                    .findViewById(R.id.im_play);
            myholder_child.progressBar = (ProgressBar) convertView
                    .findViewById(R.id.progressBar);
            myholder_child.txt_Cname = (CustomTextView) convertView
                    .findViewById(R.id.txt_Cname);
            myholder_child.ll_downloadchants = (LinearLayout) convertView
                    .findViewById(R.id.ll_downloadchants);


            convertView.setTag(myholder_child);
        } else {
            myholder_child = (Myholder_child) convertView.getTag();
        }

        // Resets the controls because a recycled row may still show the spinner from an earlier
        // tap.
        myholder_child.im_play.setVisibility(View.VISIBLE);
        myholder_child.progressBar.setVisibility(View.GONE);

        final Chants_Data data =arrayList.get(groupPosition);
        myholder_child.lblListItem.setText(data.get_chantLYRICS());
        myholder_child.txt_Cname.setText(data.get_chantName());

        // A download flag of "0", compared case-insensitively, hides the download row; any other
        // shows it, also in a row recycled from a hidden one.
        if (data.get_download().equalsIgnoreCase("0"))
        {
            myholder_child.ll_downloadchants.setVisibility(View.GONE);
        }
        else
        {
            myholder_child.ll_downloadchants.setVisibility(View.VISIBLE);
        }
        // Each bind sets a new listener that captures this row's data, replacing any listener left
        // by a recycled row.
        myholder_child.ll_downloadchants.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new download_chant().execute(data.get_chantlink());


            }
        });
        myholder_child.im_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The spinner stays until the player is prepared or until the pause branch swaps
                // it back.
                myholder_child.im_play.setVisibility(View.GONE);
                myholder_child.progressBar.setVisibility(View.VISIBLE);

                Log.e("clicked", "" + media);
                // A tap on a group other than the one recorded in my_position resets the toggle.
                // The tap then starts this chant even if another chant is playing.
                if (data.my_position != groupPosition) {
                    count = 0;

                }
                Log.e("Chants_Data.my_position : " + data.my_position, "groupPosition : " + groupPosition);
                data.my_position = groupPosition;

                if (count==0) {
                    Log.e("count", "0");
                    try
                    {

                        String temp_url =data.get_chantlink() ;
                        try{
                            media.stop();
                        }catch (Exception e){e.printStackTrace();}
                        // Released in any state, so its resources and listeners go with it.
                        media.release();
                        // The new player replaces the shared one, so the pause branch and
                        // getGroupView act on this chant from now on.
                        media = new MediaPlayer();
                        temp_url = temp_url.replaceAll(" ", "%20");


                        Uri uri = Uri.parse(temp_url);
                        Log.e("temp_url", temp_url);
                        media.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        media.setDataSource(context,uri);

                        // prepareAsync returns at once. The prepared callback starts playback and
                        // replaces the spinner with the pause icon on the row that was tapped.
                        media.prepareAsync();
                        media.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                mp.start();
                                myholder_child.progressBar.setVisibility(View.GONE);
                                myholder_child.im_play.setVisibility(View.VISIBLE);
                                myholder_child.im_play.setImageResource(R.drawable.pause_btn_sec);
                            }
                        });


                    } catch (Exception e) {

                        // If setting up the player throws, for example on a link that cannot be
                        // parsed, the row goes back to the play icon.
                        myholder_child.im_play.setVisibility(View.VISIBLE);
                        myholder_child.progressBar.setVisibility(View.GONE);
                        myholder_child.im_play.setImageResource(R.drawable.play_icon);
                        count = 1;

                        e.printStackTrace();
                    }


                    // The toggle is 1 after this branch whether or not setup failed, so the next
                    // tap on the same chant takes the pause branch.
                    count = 1;
                } else {
                    // Pauses and resets the toggle to 0. The next tap therefore goes through the
                    // start branch again, which releases the player and prepares the chant from
                    // the beginning instead of resuming it.
                    try {
                        count = 0;


                        myholder_child.im_play.setVisibility(View.VISIBLE);
                        myholder_child.progressBar.setVisibility(View.GONE);
                        myholder_child.im_play.setImageResource(R.drawable.play_icon);
                        Log.e("count", "1");
                        media.pause();


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }


            }

        });


        return convertView;

    }

    /**
     * Each group has exactly one child, the lyrics row.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns the Chants_Data at that position.
        return this.arrayList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.arrayList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they are not stable across changes to the list.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Caches the header row's views in the row's tag.
     */
    class Myholder_Header {
        CustomTextView lblListHeader, txtvideolength, position;
        LinearLayout ll_header_back;
        ImageView img_chantteam;
    }

    /**
     * Caches the child row's views; the play listener reads it from its closure to update the icon
     * and spinner.
     */
    class Myholder_child {
        CustomTextView lblListItem, txt_Cname;
        ImageView im_play;
        ProgressBar progressBar;
        LinearLayout ll_downloadchants;

    }
    /**
     * Builds the local path for a chant under RensaRen/TeamChants on external storage, creating
     * the folder if it is missing. The file name is the URL's hashCode with the minus sign
     * removed, plus ".mp3". For example, a hashCode of -123 gives "123.mp3". Both storage-state
     * branches use the same folder.
     */
    String get_dir(String url_file)
    {
        // hashCode may be negative, which is why the minus sign is stripped below.
        String filename=String.valueOf(url_file.hashCode());
        String state= Environment.getExternalStorageState();
        File folder;
        if (state.contains(Environment.MEDIA_MOUNTED)) {
            folder = new File(Environment.getExternalStorageDirectory() + "/RensaRen/TeamChants");
        } else {
            folder = new File(Environment.getExternalStorageDirectory() + "/RensaRen/TeamChants");

        }
        if(!folder.exists()) {
            folder.mkdirs();
        }

        File f = new File(folder,filename.replace("-","")+".mp3");
        return f.getAbsolutePath();
    }


    /**
     * Downloads one chant URL on a background thread and publishes whole percentages as strings.
     * It returns no result; the outcome goes through the error field to onPostExecute.
     */
    class download_chant extends AsyncTask<String, String, Void> {
        /**
         * Stays true unless every read, write and close in doInBackground completes.
         */
        Boolean error=true;
        /* progress dialog shown while the chant downloads. */
        private ProgressDialog mProgressDialog;



        @Override
        protected void onPreExecute() {
            // Built and shown on the UI thread before the background work starts. It cannot be
            // cancelled, so it stays until onPostExecute dismisses it.
            mProgressDialog = new ProgressDialog(context);
            mProgressDialog.setMessage("Downloading file...");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected Void doInBackground(String... params) {

            String url_to_download=params[0];
            Log.e("converted url",""+get_dir(url_to_download));
            try
            {
                // Only the connection URL has its spaces encoded; get_dir hashes the raw link, so
                // the file name comes from the unencoded string.
                URL url = new URL(url_to_download.replaceAll(" ","%20"));
                URLConnection conexion = url.openConnection();
                conexion.connect();
                // this will be useful so that you can show a tipical 0-100% progress bar
                int lenghtOfFile = conexion.getContentLength();

                Log.d("ANDRO_ASYNC", "Lenght of file: " + lenghtOfFile);

                // url.openStream opens a second connection for the bytes; the earlier connection
                // only provides the content length.
                InputStream input = new BufferedInputStream(url.openStream());
                OutputStream output = new FileOutputStream(get_dir(url_to_download));

                byte data[] = new byte[1024];
                // The bytes of each read; the adapter's count is the play/pause toggle.
                int count;
                long total = 0;

                // Progress is bytes read times 100 divided by the content length, so 512 of 2048
                // bytes publishes "25". A length of 0 throws ArithmeticException in that long
                // division and ends as a failed download.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    int pro = (int) ((total * 100) / lenghtOfFile);
                    publishProgress("" + pro);
                    output.write(data, 0, count);
                }

                output.flush();
                output.close();
                input.close();
                // Cleared only after the flush and both closes succeed.
                error=false;
            } catch (Exception e) {error=true;}
            return null;
        }

        /**
         * Turns the published string back into an int for the dialog's bar.
         */
        @Override
        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            mProgressDialog.setProgress(Integer.parseInt(progress[0]));
        }

        /**
         * Runs on the UI thread after doInBackground and picks the toast from the error flag.
         */
        @Override
        protected void onPostExecute(Void unused) {
            // dismiss the dialog after the file was downloaded
            mProgressDialog.dismiss();
            if (error){
                Toast.makeText(context, "Error In Downloading !!!Please Try Again Later ", Toast.LENGTH_SHORT).show();

            }
            else{
                Toast.makeText(context, "Download Complete ", Toast.LENGTH_SHORT).show();
            }

        }

    }

}
