/*
 * Lets a user write a text post, optionally with one photo or video taken in a separate camera
 * screen, and uploads it to the server. State that must outlive this fragment lives in static
 * fields of Generalvalues: the draft text, the captured file path and flags. Leaving for the
 * camera and coming back therefore rebuilds the screen from those fields in onCreateView. The post
 * button checks the text, builds a URL carrying the text in its query string, and hands the URL
 * and file path to an AsyncTask. That task POSTs them and, on the server's success code, clears
 * the shared state and reopens the tab screen.
 */
package com.rensaren.Newpost;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import com.renvato.tab.TabLayoutActivity;
import com.rensaren.Common.AndroidMultiPartEntity;
import com.rensaren.Common.CommonFunctions;
import com.rensaren.Common.Common_String;
import com.rensaren.Common.CustomTextView;
import com.rensaren.Common.Generalvalues;
import com.rensaren.Common.MIXPANEL;
import com.rensaren.Common.Shared_Pref;
import com.rensaren.R;
import com.mycustomcamera.MySurfaceView;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class NewpostFragment extends Fragment{

    View view;

    EditText post_edit;
    LinearLayout ll_open_camera;
    ImageView img_post,img_cancle_post;
    VideoView video_post;
    CustomTextView txt_posts;

    Boolean isimage;
    LinearLayout ll_post;

    CommonFunctions commonFunctions;
    Shared_Pref shared_Pref;

    LinearLayout ll_swipe_up_down;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState){

        // A local Pref object used only for the analytics event. The field of the same name is not
        // set until init_object runs a few lines later.
        Shared_Pref shared_Pref = new Shared_Pref(getActivity());
        new MIXPANEL(getActivity(),"New Post Tab via Android v2.0",shared_Pref.get_user_data().get("username"));
        Generalvalues.click_event = true;
        view = inflater.inflate(R.layout.newpost,container,false);

        init();
        onclick();

        // Runs after onclick. That order works because the listeners read commonFunctions and
        // shared_Pref at tap time, not when they are registered.
        init_object();

        // A non-null path means the camera screen returned a capture. Anything isimageformat does
        // not report as an image goes to the video view.
        if(Generalvalues.new_path != null){
            Log.e("newpost",""+Generalvalues.new_path);
            if(Generalvalues.isimageformat(Generalvalues.new_path)){
                img_post.setVisibility(View.VISIBLE);
                video_post.setVisibility(View.GONE);
                File imgFile = new  File(Generalvalues.new_path);
                // If the file is gone, the image view stays visible but empty. decodeFile loads
                // the bitmap at full size, since no decode options are passed.
                if(imgFile.exists()){
                    Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                    img_post.setImageBitmap(myBitmap);
                }
            }else{
                img_post.setVisibility(View.GONE);
                video_post.setVisibility(View.VISIBLE);
                video_post.setVideoPath(Generalvalues.new_path);
                video_post.setMediaController(new MediaController(getActivity()));
            }
        }
        return  view;
    }
    void init_object(){
        commonFunctions = new CommonFunctions();
        shared_Pref = new Shared_Pref(getActivity());
    }

    void init(){
        post_edit = (EditText) view.findViewById(R.id.post_edit);
        // Restores any draft saved before a trip to the camera. setSelection then puts the cursor
        // after the last character; for example, a 12-character draft gets the cursor at index 12.
        post_edit.setText(Generalvalues.edit_post);
        post_edit.setSelection(post_edit.getText().toString().length());

        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED opens the keyboard as soon as the screen is built, which is why each exit
        // path calls hide_keyboard.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,0);

        ll_open_camera     = (LinearLayout)view.findViewById(R.id.ll_open_camera);
        img_post           = (ImageView)view.findViewById(R.id.img_post);
        video_post         = (VideoView)view.findViewById(R.id.video_post);
        img_cancle_post    = (ImageView)view.findViewById(R.id.img_cancle_post);
        txt_posts          = (CustomTextView)view.findViewById(R.id.txt_postnew);
        ll_post            = (LinearLayout)view.findViewById(R.id.ll_post);
    }

    void onclick(){
        ll_open_camera.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                // Saves the draft text and clears the old path before leaving. The camera screen
                // then starts fresh, and the text comes back when this fragment is rebuilt.
                Generalvalues.new_post_bool = true;
                Generalvalues.new_path      = null;
                Generalvalues.edit_post     = post_edit.getText().toString();
                hide_keyboard();
                Intent intent = new Intent(getActivity(),MySurfaceView.class);
                // finish only schedules teardown, so the fragment is still attached and
                // getActivity still works for startActivity on the next line.
                getActivity().finish();
                startActivity(intent);
            }
        });
        img_cancle_post.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                // Discards the capture but leaves edit_post as it is, so typed text still
                // reappears the next time this fragment is built.
                Generalvalues.new_post_bool = false;
                Generalvalues.new_path      = null;
                hide_keyboard();
                Intent intent = new Intent(getActivity(),TabLayoutActivity.class);
                getActivity().finish();
                startActivity(intent);
            }
        });
        ll_post.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                Shared_Pref shared_Pref = new Shared_Pref(getActivity());
                HashMap<String,String> user_data = shared_Pref.get_user_data();
                new MIXPANEL(getActivity(),"New Post Button via Android v2.0",user_data.get("username"));
                if(check_post()){
                    String[] ar = new String[2];
                    String feedText;
                    try{
                        // URLEncoder turns spaces into '+', so 'hi there' becomes 'hi+there'.
                        // UTF-8 support is required of every Java platform, so the raw-text
                        // fallback is not expected to run.
                        feedText = URLEncoder.encode(post_edit.getText().toString(), "UTF-8");
                    }catch(UnsupportedEncodingException e){
                        feedText = post_edit.getText().toString();
                    }
                    // The text travels in the query string, not the body. For user 7 and 'hi
                    // there', the URL ends in setFeed.php?userID=7&feedTEXT=hi+there&android=1.
                    String data = "?userID="+user_data.get("userid");
                    data = data+"&feedTEXT="+feedText+"&android="+1;
                    String url = Common_String.BASE_API_URL + "setFeed.php"+data;
                    ar[0] = url;
                    // Null when no capture was made. doInBackground turns null into an empty
                    // string, which the upload reads as meaning no file.
                    ar[1] = Generalvalues.new_path;
                    // Without a connection nothing is queued, and the draft stays in the edit box.
                    if (Generalvalues.hasConnection(getActivity())) {
                        new upload_new_post().execute(ar);
                    }else{
                        CommonFunctions.No_Internet(getActivity());
                    }
                }else{
                    Toast.makeText(getActivity(),"Post Heading Required",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Only tests for a length above zero, so a single space passes while an empty box makes the
     * caller show a toast and send nothing.
     */
    Boolean check_post(){
        if(post_edit.getText().toString().length()>0){
            return true;
        }else{
            return false;
        }
    }

    /**
     * The Handler binds to the calling thread's looper, so the hide runs on the main thread 100 ms
     * later, after the click that triggered it has been handled.
     */
    void hide_keyboard(){
        Handler handler = new Handler();
        handler.postDelayed(new Runnable(){
            @Override
            public void run(){
                commonFunctions.hide_keyboard(getActivity(),post_edit);
            }
        },100);
    }

    /**
     * Sends one POST to url. The FileBody part is always built, but the body is attached only for
     * a non-empty path, so a text-only post goes out with no body. A non-200 status or a network
     * exception comes back as a plain message string, and the caller's JSON parse then rejects it.
     */
    String upload_image_and_login(String image_path,String url){
        HttpClient httpclient   = new DefaultHttpClient();
        HttpPost httppost       = new HttpPost(url);
        String responseString;
        try{
            AndroidMultiPartEntity entity = new AndroidMultiPartEntity(
                    new AndroidMultiPartEntity.ProgressListener(){
                        @Override
                        public void transferred(long num){}
                    });
            File sourceFile = new File(image_path);
            entity.addPart("feedIMAGE",new FileBody(sourceFile));
            // Only attach the multipart body when a media file was chosen
            if(!image_path.equalsIgnoreCase("")){
                httppost.setEntity(entity);
            }
            HttpResponse response = httpclient.execute(httppost);
            HttpEntity r_entity = response.getEntity();
            int statusCode = response.getStatusLine().getStatusCode();
            if(statusCode == 200){
                responseString = EntityUtils.toString(r_entity);
            }else{
                responseString = "Error occurred! Http Status Code: "
                        + statusCode;
            }
        }catch(ClientProtocolException e){
            responseString = e.toString();
        }catch(IOException e){
            responseString = e.toString();
        }finally{
            // Runs on every path, success or failure, and releases the connections of the client
            // created for this call.
            httpclient.getConnectionManager().shutdown();
        }
        return responseString;
    }

    /**
     * params[0] is the URL and params[1] is the file path or null. The reply is kept in a field so
     * onPostExecute can read it on the main thread.
     */
    class upload_new_post extends AsyncTask<String,Void,Void>{
        public CommonFunctions sSetconnection;
        String server_response;

        @Override
        protected void onPreExecute(){
            super.onPreExecute();
            sSetconnection = new CommonFunctions();
            sSetconnection.show_dialog(getActivity());
        }

        @Override
        protected Void doInBackground(String... params){
            String image_path = params[1];
            if(image_path == null){image_path="";}
            // Only spaces still left in the URL become %20. The post text was already encoded, so
            // this mostly affects text from the encoding fallback.
            server_response = upload_image_and_login(image_path, params[0].replaceAll(" ", "%20"));
            Log.e("url",""+params[0].replaceAll(" ", "%20"));
            Log.e("server_response on uploading image",""+server_response);
            return null;
        }

        @Override
        protected void onPostExecute(Void result){
            super.onPostExecute(result);
            // Left or turned while the upload ran: this fragment has no activity any more, and its
            // dialog went with the old screen; a saved post still clears the draft below.
            boolean attached = getActivity() != null;
            if(attached){
                sSetconnection.hide_dialog();
            }
            try{
                // An error string from the upload is not JSON, so it lands in the catch below and
                // shows the same toast as a failure code.
                JSONObject jobject = new JSONObject(server_response);
                String res         = jobject.getString("result");
                // "142" is the server's success code for a saved post
                if(res.equalsIgnoreCase("142")){
                    Generalvalues.new_post_bool = false;
                    Generalvalues.new_path      = null;
                    Generalvalues.edit_post     = "";
                    Generalvalues.retainpage    = "myposting";
                    if(attached){
                        hide_keyboard();
                        Intent intent = new Intent(getActivity(),TabLayoutActivity.class);
                        getActivity().finish();
                        startActivity(intent);
                    }
                }else if(attached){
                    Toast.makeText(getActivity(),"Error !!! Try Again Later",Toast.LENGTH_SHORT).show();
                }
            }catch(Exception e){
                if(attached){
                    Toast.makeText(getActivity(),"Error !!! Try Again Later",Toast.LENGTH_SHORT).show();
                }
                e.printStackTrace();
            }
        }
    }
}
