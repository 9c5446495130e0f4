/*
 * Screen that signs a user up with only an age and then opens team selection. A click checks that
 * the age parses as an int, and hit_api sends it to user_signup.php; the reply arrives in
 * onPostSuccess. On result "115" the returned user fields are saved through Shared_Pref and
 * intent_to_tabview starts Select_Team in a fresh task. Any other result, or a reply that fails to
 * parse, shows the same error toast.
 */
package com.rensaren.Login_Signup_Section;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import com.rensaren.Common.Common_String;
import com.rensaren.Common.CustomTextView;
import com.rensaren.Common.Generalvalues;
import com.rensaren.Common.MainAsynListener;
import com.rensaren.Common.MainAsyncTask;
import com.rensaren.Common.Shared_Pref;
import com.rensaren.Profile.Select_Team;
import com.rensaren.R;

import org.json.JSONObject;

public class Later_Signup extends Activity implements MainAsynListener<String>{

	CustomTextView txt_login_later;
	EditText edt_age;
	Shared_Pref shared_Pref ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.later_signup);
		init();
		onclick();
		// Creating shared_Pref after the listener is set is enough, because it is used only in
		// onPostSuccess, after a click and a network reply, and by then onCreate has returned.
		init_object();
	}
	void init (){
		txt_login_later  = (CustomTextView)findViewById(R.id.txt_login_later);
		edt_age = (EditText)findViewById(R.id.edt_age);
	}
	void init_object(){
		shared_Pref = new Shared_Pref(this);
	}
	void onclick(){
		txt_login_later.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {

				if(isagevalid()){

					// userTYPE=4 matches the userTYPE "4" stored on success, and the age text is
					// appended as typed, without encoding.
					hit_api("user_signup.php?userTYPE=4"+"&age="+edt_age.getText().toString()+"&deviceID="+"device_id_not_found");
				}else {

					Toast.makeText(getApplicationContext(),"Please Enter a Vaild Age",Toast.LENGTH_SHORT).show();
					
				}
			}
		});
	}
	
	void hit_api(String extend_URL){
		// With no connection nothing is sent and no message is shown.
		if (Generalvalues.hasConnection(this)) {

			MainAsyncTask asyn = new MainAsyncTask(Later_Signup.this,Common_String.BASE_API_URL+extend_URL, Later_Signup.this, true);
			asyn.execute();
		}
	}

	Boolean isagevalid() {

		Boolean isvalid = true;
		try {
			// Only the outcome of the parse matters: "25" passes, while "", "2.5", " 25" and
			// numbers beyond the int range throw, which gives false.
			Integer.parseInt(edt_age.getText().toString());
		}catch (Exception exception){
			exception.printStackTrace();
			isvalid = false;
		}
		return isvalid;
	}
	
	@Override
	public void onPostSuccess(String response, boolean status) {

		try {
			JSONObject json_obj = new JSONObject(response);
			if(json_obj.getString("result").equals("115")){
				
				
				// getString throws if any of these keys is missing, which jumps to the catch
				// before set_user_data runs, so nothing from a partial reply is saved.
				String userID= json_obj.getString("userid");
				String userFIRSTNAME= json_obj.getString("userFIRSTNAME");
				String userLASTNAME= json_obj.getString("userLASTNAME");
				String username= json_obj.getString("username");
				String userIMAGE= json_obj.getString("userimage");
				String isLoginTrue = "1";
				String userTYPE= "4";
				String fav_team_selected=  "1";
				shared_Pref.set_user_data(isLoginTrue, userID, userFIRSTNAME, userLASTNAME, username, userIMAGE, userTYPE, fav_team_selected);

				intent_to_tabview();
			}
			else {
				Toast.makeText(this, "Something Went Wrong Try Again", Toast.LENGTH_SHORT).show();
			}

		}
		catch (Exception e){
			e.printStackTrace();
			Toast.makeText(this, "Something Went Wrong Try Again", Toast.LENGTH_SHORT).show();
		}
	}
	
	public void intent_to_tabview() {
		Intent in = new Intent(this, Select_Team.class);
		in.putExtra("package", "login_register");
		// NEW_TASK together with CLEAR_TASK empties the existing task, so Back from Select_Team
		// does not return to this screen.
		in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		this.finish();
		startActivity(in);

	}
}
