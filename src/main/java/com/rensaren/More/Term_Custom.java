/*
 * Shows a fixed privacy policy as formatted text on a full-screen page with no title bar, and
 * closes the page from either a menu tap or the back key. onCreate builds one long HTML string,
 * converts it with Html.fromHtml and puts the result in a single text view. Every heading, break
 * and color therefore comes from tags in that string, not from the layout. Both exits just call
 * finish, so the page keeps no state and returns nothing to whatever opened it.
 */
package com.rensaren.More;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.rensaren.Common.CustomTextView;
import com.rensaren.R;

/**
 * A plain Activity, so it is opened with its own intent and stays on the back stack until finish
 * is called. It reads no extras and sets no result, so callers pass nothing to start it and get
 * nothing back.
 */
public class Term_Custom extends Activity {

    /**
     * The only view kept as a field. It receives the converted policy text once in onCreate and is
     * not written again after that.
     */
    CustomTextView subheading1;

    /**
     * Does all setup in one pass: window feature, layout, text and the menu listener. Nothing is
     * restored from savedInstanceState, because the content is fixed and is rebuilt the same way
     * every time onCreate runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView. Once content has been added to the window, requesting a
        // feature throws an AndroidRuntimeException, so moving this below the setContentView call
        // would crash the screen on open. Removing the title bar gives the layout the full window
        // height.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Runs after the feature request but before any content is set, which meets both ordering
        // rules: features first, and base Activity setup before setContentView.
        super.onCreate(savedInstanceState);
        // The inflated layout must contain a CustomTextView with id subheading1 and a LinearLayout
        // with id menu. If either id is missing, findViewById returns null and the later calls
        // throw NullPointerException during onCreate.
        setContentView(R.layout.term_custom);

        String bttext = "<b>RensaRen Services</b> RensaRen Services means the services "+
                "offered by RensaRen through the FootballNowmobile application or "+
                "RensaRenWebsiteincludingsocial media services, media sharing, forums, chat "+
                "rooms, live scores,football news, fixtures, results, andstatistical information.<br>"+
                "<b>RensaRen</b> we, us our and other similar terms, in each case, means the business "+
                "owned by Example Holdings Pty Ltd ACN <font color=#0123a7>000 000 000</font>.<br><br>"+
                "<b>RensaRen Website</b>means each website located at or available through the "+
                "domain names www.sportsapp.example"+
                " and any other domain names as notified by "+
                "RensaRen from time to time.<br><br><b>Personal Information</b>means information "+
                "or an opinion about an identified individual, or an individual who is "+
                "reasonably identifiable:<br>"+
                " (i)whether the information or opinion is true or not; and <br>"+
                "(ii)whether the information or opinion is recorded in a material form or not.<br>"+
                "User means an individual who accesses or uses a RensaRen Service or a "+
                "RensaRen website in any capacity.<br><br>"+
                "<b>How we collect your personal information</b><br>"+
                "RensaRen collects information at several different points "+
                "during the use of theRensaRenServicesorRensaRenWebsite, or otherwise during "+
                "your dealings with FootballNowincluding<br><br><b>Direct input by you- </b>"+
                "- In order to use RensaRen Services you are required to provide certain "+
                "personal information. If you do not provide certain information, you "+
                "will not be able to usetheRensaRen Services. This information is "+
                "clearly identified at the point of collection. Other personal information "+
                "that is requested is optional (but encouraged so we can provide a more "+
                "personalised experience for you). <br><br>"+
                "<b>Submission otherwise than through our website or the "+
                "RensaRen Services \u2013</b>you may provide personal information, verbally, "+
                "in hard copy, electronic records or documents, whether stored in or provided "+
                "by way of digital storage media, electronic communications, including through "+
                "a computer, or a communications interface over or through a Secure Sockets "+
                "Layer (SSL) protocol. (digital records). <br><br>"+
                "<b>Submission by or collection from third parties "+
                "\u2013 </b> RensaRen may request third parties to provide or allow RensaRen "+
                "access to and collection of information, including personal information that the "+
                "third parties hold and are authorised or entitled to disclose, directly to "+
                "RensaRen, verbally and in hard copy andelectronic records or documents, "+
                "whether stored in or provided by way of digital storage media, electronic "+
                "communications, including through a computer, communications interface or "+
                "API available over a SSL protocol. Publicly available personal information"+
                " \u2013 We may source personal information, from publicly available information sources."+
                "[Cookies -"+
                " Cookies are small text files that are placed on your computer by websites that "+
                "you visit, or certain emails you open (including websites accessed or emails received in connection with RensaRen Services). "+
                "Cookies are used by RensaRen and third parties that provide services to RensaRen in relation to RensaRen Websites and electronic marketing"+
                " in order to make our websites and electronic communications "+
                "work, or work more efficiently, as well as to provide business "+
                "and marketing information to RensaRen. Use of a cookie is in no way linked to any personal information.<br>"+
                "Most web browsers allow some control of most cookies through the browser settings. "+
                "To find out more about cookies, including how to see what cookies have been set and how to manage them, see <br><font color=#0123a7>"+
                " www.allaboutcookies.org</font> <br><br>"+
                "<b>Publicly available personal information \u2013 </b>"+
                "We may source information, including personal information, from publicly available information sources.<br><br>"+
                "<b>Surveys andpromotional offers-</b> We may request information via surveys or promotional offers. "+
                "Participation in these surveys or promotional offers is voluntary. Information "+
                "requested may include contact information (such as name and address), and "+
                "demographic information (such as post code, age). Contact information will "+
                "only be used to communicate with those who have opted to receive these offers. "+
                "Aggregated survey information will be used for monitoring or improving the use "+
                "and satisfaction of Users.<br><br>"+
                "<b>Newsletter -</b>If you wish to subscribe (opt in) to one or more of our newsletters,"+
                " we ask for contact information including name and email or postal address. "+
                "All newsletters provide the recipient with the ability to discontinue (opt out) "+
                "of the service at any time. We will only use fair and lawful ways to collect personal "+
                "information. Sometimes we may need to collect information from third parties. "+
                "However, we will collect personal information directly from you if it is reasonable to do so. If you request "+
                "that we deal with you using a pseudonym, we will endeavour to do so, however due to the nature of the services we provide we may not able "+
                "to provide you with the majority of our services. "+
                "<br><br><b>What kind of information we collect </b>"+
                "RensaRen collects the following kinds of information from you:"+
                "O yourname and contact information, or your registration information. "+
                "This may include your name, email address, contact phone number, "+
                "address, age, gender, birthday and so on;"+
                "O the way in which you interact with the RensaRen Services, "+
                "including any posts or contributions you make and content you view; "+
                "and O miscellaneous information such as how you heard about us, "+
                "whether your purchase is for personal or business use and "+
                "where you are connected to the web. <br><br><b>What we may do "+
                "with your personal information.</b>RensaRen may use your personal "+
                "information in order to provide any RensaRen Services or in relation to "+
                "any service that is ancillary to those services.RensaRen is the "+
                "owner of all information collected by or through use of the "+
                "RensaRen Services and any RensaRen Website. We will not "+
                "sell, share, or rent this information to others in ways different "+
                "from what is disclosed in this policy. We may use your personal "+
                "information in relation to the following purposes: "+
                "oadministration, management, account management, verification "+
                "and auditing of the RensaRen Services and the "+
                "RensaRen business;"+
                "o in order to maintain and improve the RensaRen Services. "+
                "This requirement is continuous and means that this data is "+
                "always retained and able to be used by RensaRen "+
                "(even if the User profile is deleted);"+
                "o to deliver advertisements; o to contact you; "+
                "o to complete a sale or a merger of our business; "+
                "o assessment of user engagement;"+
                "o compliance with legal obligations, or complaints handling "+
                "and dispute resolution;"+
                "o product and services improvement, development and service "+
                "support, marketing (including by RensaRen and third parties, in "+
                "respect of RensaRen Services and other services or products "+
                "including third party products and services), development;"+
                "o research, statistical, analytical, and archival purposes;"+
                "<br><br>"+
                "<b>Disclosure to third parties:</b>We will only disclose your "+
                "personal information "+
                "to third parties in relation to the purposes as set out aboveand with whom we have "+
                "entered into an agreement that gives you (or that the law requires to give you) "+
                "at least the same level of protection to your personal information as FootballNowdoes; "+
                "RensaRen may enter into agreements with third parties to whom disclosures may be "+
                "made whoare located outside the country where the information was collected. If this occurs, "+
                "and it is practicable to do so, RensaRen will update this privacy policy to provide "+
                "information, as required by law, about the location of actual or likely recipients "+
                "of any personal information held and disclosed by RensaRen;"+
                "<br><br>"+
                "<b>Direct Marketing:</b>You consent to FootballNowusing or "+
                "disclosing your personal information for the purposes of "+
                "direct marketing (including direct marketing by third parties),"+
                "unless you have requested to opt-outof any direct marketing communications."+
                "\u2028\u2028In any direct marketing campaign undertaken by or on behalf of "+
                "RensaRen, RensaRen will provide a method for you to opt-out (if you "+
                "have not already done so). If you wish to opt-out or you wish to no longer "+
                "receive direct marketing communications please contact RensaRen at "+
                "<font color=#0123a7>contact@sportsapp.example </font><br><br>"+
                "<b>How we protect your personal information</b>We will take reasonable "+
                "steps to ensure the personal information that RensaRen collects is up-to-date. "+
                "We recommend you notify us if you change your address or contact details as soon "+
                "as possible. This will help us to maintain your privacy by ensuring that any "+
                "communications are sent to the correct postal address, email address, or "+
                "telephone number. This can usually be done online or by contacting RensaRen"+
                "at <font color=#0123a7>contact@sportsapp.example </font>  We will take reasonable "+
                "steps to protect your personal information from misuse, loss and unauthorised "+
                "access, modification or disclosure. We will also take reasonable steps to destroy "+
                "or permanently de-identify personal information if we no longer need it for any "+
                "purpose. \u2028\u2028The RensaRen Services that are offered onlinemay contain links "+
                "to other sites. Please be aware that RensaRen is not responsible for the privacy "+
                "or data handling practices of any other sites. If you have any questions about "+
                "the security at our website, we invite you to contact us at <font color=#0123a7>contact@sportsapp.example </font>"+
                "<br><br><b>Notification of changes </b>We reserve the right "+
                "toamend the RensaRen Privacy Policy at any time in accordance "+
                "with the law. Notice of any amendment will be posted on the homepage "+
                "of each RensaRen Website and the amended "+
                "RensaRenPrivacy Policy will be posted on the Privacy page "+
                "of each RensaRenWebsite. If at any point we decide to use "+
                "personal information in a manner different from that stated at "+
                "the time it was collected, we will notify you by way of email "+
                "(or as otherwise directed by you). You will have a choice as to whether "+
                "or not we use your information in this different manner. We will only "+
                "use information in accordance with the RensaRenPrivacy Policy under which "+
                "the information was collected.\u2028\u2028If you wish to be notified of "+
                "any changes other than by email please provide your preferred contact "+
                "details and RensaRen will endeavour to respond to your request."+
                "Please visit our site regularly to check for any updates of the "+
                "RensaRen Privacy Policy."+
                "<br><br><b>How you can access your personal information</b>If you "+
                "ask us for the personal information we hold about you, we will give "+
                "it to you if you contact us by one of the methods below. If any "+
                "personal information we hold about you is out of date or inaccurate, "+
                "we encourage you to let us know, and ask us to correct it. If we cannot "+
                "accommodate your request, you will receive our reasons in writing."+
                " <br><br><b>How you can contact us with a complaint </b> ."+
                " If you feel that we are not complying withthis Privacy Policy, please "+
                "contact us at <font color=#0123a7>contact@sportsapp.example </font> Otherwise, please contact us here:"+
                "Address: 1 Example St, Sampletown 0000 "+
                "Email: <font color=#0123a7>contact@sportsapp.example </font> "+
                "Telephone-<font color=#0123a7> 00 0000 0000</font> "+
                "in Australia <font color=#0123a7> +610 0000 0000</font> from outside Australia."+
                "We will do our best to resolve your complaint as quickly as possible. "+
                "If you are not satisfied with our response to your complaint, "+
                "you can refer the matter to the relevant privacy regulator. "+
                "More information about each regulator, the complaints process and "+
                "how to lodge a complaint is available here:<br> "+
                "<font color=#0123a7>http://www.oaic.gov.au/privacy/making-a-privacy-complaint</font>";
        // The cast assumes the layout declares this id as a CustomTextView. Any other widget type
        // there fails with ClassCastException at this line, before setText is reached.
        subheading1 =(CustomTextView)findViewById(R.id.subheading1);
        // Html.fromHtml returns a Spanned, so the bold and color spans carry over into the view;
        // passing the raw string would show the tags as literal text. The colored runs are only
        // colored: no <a> tag is used, so nothing here makes them tappable. The conversion runs on
        // the main thread each time onCreate runs.
        subheading1.setText(Html.fromHtml(bttext));

        // The whole LinearLayout is the tap target. Child views inside it that have no click
        // handling of their own let the tap fall through to this listener.
        LinearLayout menu = (LinearLayout) findViewById(R.id.menu);
        // Tapping the menu row closes the screen just as the back key does, so both exits return
        // to the activity below on the stack.
        menu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Removes only this activity. It starts nothing new and sets no result, so the
                // caller resumes as it was.
                finish();
            }
        });
    }

    public void onBackPressed() {
        finish();
    }
}
