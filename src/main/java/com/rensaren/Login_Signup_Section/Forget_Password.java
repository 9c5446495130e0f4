/*
 * Screen that asks for a username and requests a password reset from the server. onCreate looks up
 * the views in init and then wires the button and the back row in onclick. A click checks that the
 * field is not blank, then hit_api starts a network task whose reply arrives in onPostSuccess,
 * which reads the "result" code from the JSON and shows a message.
 */
package com.rensaren.Login_Signup_Section;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.rensaren.Common.CommonFunctions;
import com.rensaren.Common.Common_String;
import com.rensaren.Common.CustomTextView;
import com.rensaren.Common.Generalvalues;
import com.rensaren.Common.MainAsynListener;
import com.rensaren.Common.MainAsyncTask;
import com.rensaren.R;

import org.json.JSONObject;

public class Forget_Password extends Activity implements MainAsynListener<String>{

	EditText edt_username;
	CustomTextView login_btn;
	LinearLayout ll_back ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// requestWindowFeature has to run before setContentView, because Android rejects window
		// feature requests once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forget_password);
		
		// init must come before onclick, since onclick attaches listeners to the views that init
		// looks up; reversed, login_btn would still be null.
		init();
		onclick();
		
		
	}
	void init (){
		edt_username = (EditText)findViewById(R.id.edt_username);
		login_btn = (CustomTextView)findViewById(R.id.login_btn);
		ll_back = (LinearLayout)findViewById(R.id.ll_back);
	}
	void onclick(){
		login_btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(check_status()){
					
					
					// The username is trimmed first, so outer spaces are never sent. It is URL-encoded,
					// so "john doe" is sent as "john+doe".
					hit_api("forgotpassword.php?username="+Signup.encode_param(edt_username.getText().toString().trim()));
				}else
				{
					Toast.makeText(Forget_Password.this, "Please enter Username", Toast.LENGTH_SHORT).show();
				}
				
			}
		});
		
		ll_back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				finish();
			}
		});
		
		
	}
	void hit_api(String extend_url){
		// Without a connection no task is started, and CommonFunctions.No_Internet is called
		// instead.
		if (Generalvalues.hasConnection(this)) {

			MainAsyncTask asyn = new MainAsyncTask(this,Common_String.BASE_API_URL+extend_url, this, true);
			asyn.execute();
		}else{
			CommonFunctions.No_Internet(this);
		}
	}
	Boolean check_status(){
		Boolean status = true ;
		
		
			// Trimming makes input of only spaces, such as "   ", count as empty, so it leads to
			// the prompt rather than a request.
			if(edt_username.getText().toString().trim().length()==0){
				status = false ;
				
			}
		
		return status;
	}
	
	@Override
	public void onPostSuccess(String response, boolean status) {
		
		try {
			JSONObject jsonObject = new JSONObject(response);
			// Code "123" closes the screen, "122" keeps it open for another try, and any other
			// code shows a generic error.
			if(jsonObject.getString("result").equalsIgnoreCase("123")){
				
				Toast.makeText(this, "Check Email For More Details", Toast.LENGTH_SHORT).show();
				finish();
				
			}else if (jsonObject.getString("result").equalsIgnoreCase("122")){
				Toast.makeText(this, "Username not exist !!! signup now to create one", Toast.LENGTH_SHORT).show();
			}else 
			{
				Toast.makeText(this, "Server error try again later", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {

			// A reply that is not JSON or has no "result" key lands here: only the stack trace is
			// printed and the screen stays open.
			e.printStackTrace();
		}
	}
}
