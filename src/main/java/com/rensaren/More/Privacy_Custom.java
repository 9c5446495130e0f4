/*
 * Shows a long fixed block of legal terms, written as an HTML string, on a full-screen page with
 * no title bar, and lets the user close it. onCreate does all the work in one pass. It removes the
 * title feature, inflates the layout, turns the markup into styled text with Html.fromHtml and
 * puts it in a text view, then makes a container in the layout close the page when tapped. The
 * back key closes the page the same way. The only state kept is the text view reference, set once
 * per creation. The order matters: the window feature must be requested before content is set, and
 * views can only be looked up after the layout is inflated.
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
 * A standalone screen. It reads nothing from the Intent that started it and never calls setResult,
 * so a caller that started it for a result gets RESULT_CANCELED, the default result of an
 * Activity, when it finishes.
 */
public class Privacy_Custom extends Activity {
	
	/**
	 * The view that shows the converted terms text. It is null until onCreate looks it up, and it
	 * is set again on every creation. For example, after a configuration change recreates the
	 * activity, it points at the new layout's view and not one from the earlier instance.
	 */
	CustomTextView tpheader;
    
	/**
	 * Nothing is read back from savedInstanceState. The text is rebuilt from the literal on every
	 * creation, and the screen has no state the user can edit, so a recreated instance looks the
	 * same as a fresh one. The steps below must keep their order: request the window feature, call
	 * super, inflate the layout, then look up views and wire the listener.
	 */
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        
		// Asks for a window with no title bar. The platform only accepts feature requests before
		// content is added to the window, so this must come before setContentView; if moved after
		// it, the request throws an AndroidRuntimeException. Calling it before super.onCreate
		// works because the window already exists once the activity is attached.
		this.requestWindowFeature (Window.FEATURE_NO_TITLE);
        // The chain to Activity.onCreate is required. If it is left out, the framework throws a
        // SuperNotCalledException after this method returns.
        super.onCreate(savedInstanceState);
        // Inflates the privacy_custom layout into the window. Both findViewById calls below search
        // this view tree, so they return null if run before this line, or if the layout has no
        // view with the requested id.
        setContentView(R.layout.privacy_custom);
        
        // The whole text is one Java string built by joining string literals with +. The joins add
        // nothing between pieces, so any space between two pieces must be written inside one of
        // them. Line structure comes only from the <br> tags, not from how the source lines break.
        // The literal holds non-ASCII characters typed directly, such as bullets, curly quotes and
        // dashes, so the source must be compiled with the encoding it was saved in, or they turn
        // into wrong characters. One string constant in a class file holds at most 65535 bytes of
        // encoded text, which caps how far this literal can grow.
        String privacyHtml = "<b>Before You register for Your FootballNowaccount and before you can use the FootballNowwebsite " +
                "and RensaRenServices, You must read and agree to these Terms of use and the Privacy Policy</b>" +
                "(together,the Agreement). By downloading and installing the Application, " +
                "using the RensaRen Services or visiting the RensaRen website you " +
                "agree to the Agreement.You must only register an account with us if you are " +
                "not a Minor (the age of Minors is determined by local laws where you reside). " +
                "The RensaRen site and applicaiton is not aimed at Minors and you should not use " +
                "the site or application if you are a Minor unless have a parent or guardian review and approve " +
                "these Terms and Conditions on your behalf prior to you using the site and application. " +
                "These terms and conditions set out the terms on which We agree to provide the Service " +
                "to You. We can change the Agreement at any time. We will give You notice of any change " +
                "by an in-app pop up message when a change is made, sent to the email address that You provide " +
                "when registering(or any other email that You provide subsequently) and will also post the changes at " +
                " <font color=#0123a7>www.sportsapp.example/terms</font> " +
                "Accordingly, it is important that You ensure that the email address that We have for You is current. " +
                "Any changes made by RensaRen to these Terms of Use will not apply to disputes of which RensaRen had " +
                "actual notice at the date the changes are made.If You do not agree to these terms, " +
                "You must not download the Applicationor use the Service.<br><br><b>1.Definitions and Interpretation </b><br>" +
                "<b> 1.1 Definitions \u2028" +
                "Account Details</b>means the details You provided to register for the Service. \u2028" +
                "Application means the software provided by RensaRen related to RensaRen's services " +
                "and its partners' or affiliates' services to be used on [Apple iOS and Android OS] devices, and any uprages " +
                "from time to time, and any other software documentation which enables use of the Application. " +
                "\u2028Business Daymeans a day that is not a Saturday, Sunday or any other day which is a public holiday in " +
                "Sydney, New South Wales. \u2028RensaRen means Sample Holdings Limited t/a RensaRen. \u2028" +
                "Football Now Privacy Policy means the privacy statement located at+" +
                "<font color=#0123a7>www.sportsapp.example/privacys</font> " +
                "Intellectual Property Rightsincludes each of the following in Australia and throughout the world and " +
                "for the duration of the rights: <br> (a)" +
                "any patents, innovation patents, utility models, copyrights, registered or unregistered trade " +
                "marks or service marks, trade names, brand names, domain names, indications of source or appellations " +
                "of origin, eligible layout rights, plant variety rights, registered designs and commercial names " +
                "and designations; <br> (b)any invention, discovery, trade secret, know-how, computer software and confidential, " +
                "scientific, technical and product information;<br>(c)any other rights resulting from " +
                "intellectual activity in the industrial, " +
                "scientific, literary and artistic fields whether industrial, commercial, " +
                "agricultural or extractive and whether dealing with manufactured or natural products; and <br>" +
                "(d)Any letters patent, deed of grant, certificate or document of title for any thing " +
                "referred to in paragraphs (a), (b) or (c) of this definition and any medium in which any thing " +
                "referred to in those paragraphs is stored or embodied. " +
                "<br><br> <b>Service</b>means the Application, and the social networking services " +
                "and any other ancillary services provided by Us through " +
                "our website or the Application, and together with any other websites " +
                "owned or operated by FootballNowor any of our affiliates. \u2028Unacceptable Behaviour Policy " +
                "means the policy set out at the end of this Agreement. " +
                "\u2028We meansRensaRen. \u2028You are the person named in the Account Details. " +
                "<br><br><b>1.2 Interpretation</b><br>" +
                "(a) Headings, underlining, marginal notes and indexes are only included for ease of reference " +
                "and do not affect interpretation. " +
                "<br>(b) A reference to any legislation or legislative provision " +
                "includes any modifying, consolidating or replacing legislation or " +
                "legislative provisions from time to time, and includes all regulations, " +
                "rules and other statutory instruments issued under the legislation.<br>" +
                "(c) A reference to a document (including this Agreement) is to that document " +
                "as varied, novated, ratified or replaced from time to time. <br>(d) Words denoting the " +
                "singular number include the plural, and vice versa. <br>" +
                "(e) Where any word or phrase is given a defined meaning " +
                "any other grammatical form of that word or phrase has a corresponding meaning. " +
                "<br>(f) If any part of this Agreement is void or unenforceable in any jurisdiction, then " +
                "for the purposes of that jurisdiction if possible, " +
                "that part is to be read down so as to be valid and enforceable. " +
                "If this is not possible, and that part does not go to the essence of this Agreement, " +
                "that part will be severed from this Agreement and the rest of " +
                "this Agreement continues to have full force and effect so as to give effect to the " +
                "intention of the parties.+<b>2 The Services</b><br><b>2.1</b><br>We agree to provide the " +
                "Service to You from the date You accept the Agreement until " +
                "You delete Your account or delete the Application, which ever is the later.<br><b>2.2</b><br>" +
                "You are hereby granted a non-exclusive, worldwide, royalty-free, revocable " +
                "licence to use the Application for your personal, non-commercial use in accordance with this Agreement. <br><b>2.3</b><br> " +
                "You acknowledge that where You download the Application, or upload, " +
                "download or otherwise cause information to be communicated via the Service " +
                "all costs (including but not limited to the costs of connection to and use of a Carrier " +
                "Service as that term is defined in the Telecommunications Act 1997) " +
                "associated with the communication (Your Costs) are at Your sole expense and RensaRen assumes no " +
                "liability and makes no representations impliedly or expressly " +
                "to assume or contribute in any form towards any Your Costs or any other costs " +
                "You may incur through Your use of the Service. If you are not the bill payer " +
                "for the Carrier Service used to access the Service, we are entitled to assume " +
                "that you have received the bill payers permission to use such Carrier Service for those purposes.<br> " +
                "<b>2.4</b><br> The Services are currently available to you free of charge " +
                "however RensaRen reserves the right in its absolute discretion " +
                "to amend or withdraw the Services, or to charge for the Services or any " +
                "part of them, at any time and for any reason.<br> <b>2.5</b><br> We do not " +
                "include archiving or back-up services in the Service. For example if website " +
                "data and content as stored on the server becomes corrupted for any reason We " +
                "are not responsible for restoring a correct version of that data or content. " +
                "You are responsible for ensuring that you maintain any necessary secure and reliable " +
                "copies of all data and content that you store, share or otherwise make available using " +
                "the Service. <br><b>2.6</b><br> You agree that We may establish limits concerning use of " +
                "the Service including, without limitation, each of the following: <br>(a)The maximum number of " +
                "communications or files that may be sent from or received by an account in any period. <br>" +
                "(b)The maximum size of communications or files that may be sent from or received by an account." +
                "<br>(c)The maximum number of times and duration you may access the Service in a given period of time. " +
                "<br>(d)The maximum size of your account.<br>(e)Different limits may apply for mobile phone services." +
                "<br><b>2.7</b><br>In our sole discretion, We may not, process any communication or file that is larger " +
                "than ten (10) megabytes.<br><b>2.8</b><br> We reserve the right at all times to remove or refuse to host, " +
                "store, distribute or communicate any data or information on the Service. <br><b>2.9</b><br> We reserve the " +
                "right to access, read, preserve, and disclose any information as We reasonably believe is necessary to do any of the following:" +
                "<br>(a)satisfy any applicable law, regulation, legal process or governmental request;" +
                "<br>(b)enforce this Agreement, including investigation of breaches or potential breaches of it;" +
                "<br>(c)detect, prevent, or otherwise address fraud, security or technical issues " +
                "(including, without limitation, the filtering of spam);<br>(d)respond to user requests; and" +
                "<br>(e)protect the rights, property or safety of RensaRen, its users and the public.<br><b>2.10</b><br> " +
                "We may provide certain information and functionality to you through the Service that is provided " +
                "by third parties and is subject to their terms and conditions, and control. " +
                "Although we choose our partners carefully, your use of their services and information is entirely at your own " +
                "risk. It is your responsibility to check their terms and conditions and privacy policy. " +
                "<b>2.10</b><br>We may provide certain information and functionality to you through the Service " +
                "that is provided by third parties and is subject to their terms and conditions, and control. " +
                "Although we choose our partners carefully, your use of their services and information is entirely at your own risk. " +
                "It is your responsibility to check their terms and conditions and privacy policy. <br>" +
                "<b>2.11</b><br>The following system requirements apply in order to download and use the " +
                "Application:<br>(a)Hardware requirements: [e.g." +
                " mobile device with internet access]. <br>(b)Software requirements: [OS]<br>(c)Language: English<br>" +
                "<b>3 Your Obligations </b><br><b>3.1 You must: </b><br>(a)make all arrangements necessary for you to have access to the Service;" +
                "<br>(b)ensure that any persons accessing the Services through your device or Carrier Service are aware and will comply with these terms and conditions;" +
                "<br>(c)promptly notify Us if You believe or suspect that the Service has been compromised or is being used in a manner that breaches this Agreement;" +
                "<br>(d)regularly check the email address provided to Us on sign-up for messages about the Service (or, " +
                "if You have arranged for emails to be forwarded to an alternate email address, You must check that alternate email address);" +
                "<br>(e)provide current, accurate identification, contact, and other information that may be required as " +
                "part of the sign-up process or continued use of the Service;<br>(f)ensure Your use of the Service " +
                "complies with the Unacceptable Behaviour Policy;<br>(g)maintain the confidentiality of Your account password and accept full " +
                "responsibility for all activities that occur with Your account. " +
                "Where the current account details or password are provided, We are entitled to assume " +
                "that the access is by You, or authorised by You, and You indemnify Us completely against any " +
                "claim of loss or damage that results from wrongful, fraudulent or other access (using the correct account details or password) " +
                "to Your account; <br>(h)only use the Service for personal, non-commercial purposes; <br>" +
                "(i)respect the privacy and personal information disclosed by other users and use any personal information disclosed for the purpose for which is was " +
                "disclosed.<br><b>3.2</b><br>You must not do, and You must not authorise or encourage, any third party to do, any of the following:<br>(a)prevent other " +
                "account holders from using the Service;" +
                "<br>(b)to sell or transfer your account to any person without our prior approval;<br>(c)use the Service for any illegal, " +
                "fraudulent or inappropriate purpose;\t<br>(d)use the Service in any other way that violates any of the items as described in the Unacceptable Behaviour Policy;" +
                "<br>(e)alter, remove or otherwise interfere with any permissions applied by another user;" +
                "<br>(f)interfere with or construct Your own system to access the information on the Service; or " +
                "<br>(g)act in any way that violates this Agreement.<br>" +
                "<b>3.3</b><br>You acknowledge and agree to each of the following:" +
                "<br>(a)the Service is only provided to You for so long as You continue to have a current and valid account;" +
                "<br>(b)the Service may be subject to technical limitations such as downtime for maintenance and third party service availability; " +
                "<br>(c)the Service may include user-targeted, content-targeted advertisements and/or non targeted advertisements or other related information, as described in the RensaRen Privacy Policy;" +
                "<br>(d)the Service is provided on an AS IS and AS AVAILABLE basis and We make no warranties or guarantees in respect of uptime for Your data, content or the Service;" +
                "<br>(e)We expressly assume no responsibility for, without limitation, backing up Your data, damage to Your data;" +
                "<br>(f)due to the nature of the Service, We do not promise that it will be continuous, accessible at all times or fault-free; and " +
                "<br>(g)We reserve the right to modify, suspend or discontinue any part of the Service with or without notice at any time and without " +
                "any liability to You.<br><b>4 Termination</b><br><b>4.1</b><br>" +
                "You may cancel Your use of the Service or terminate this Agreement without cause at any time by deleting the Application. " +
                "A terminated account may continue to exist for up to two business days before the cancellation takes effect.<br><b>4.2</b><br>We may at any time and for any reason, by notice to You by email, terminate the Service, terminate this Agreement, or suspend or terminate Your account. On termination, Your account will be disabled, You will have no access to and no right to use the Service, and You will not be granted access to Your account, or any files, or other information contained in Your account although residual copies of information may remain in our system.<br> <b>4.3</b><br>Termination of this Agreement will not be effective in relation to disputes which arose prior to the date of termination.<br><b>5 Intellectual Property Rights.</b><br><b>5.1</b><br>You acknowledge that We own all right, title and interest in and to the Service, including without limitation all Intellectual Property Rights, and the Intellectual Property Rights are protected by intellectual property laws. Accordingly, You must not copy, reproduce, alter, modify, reverse engineer or create derivative works from the Service. You must not use any robot, spider, other automated device, or manual process to monitor any content from, hosted by or that is otherwise available using the Service. The Intellectual Property Rights include rights to the Service developed and provided by RensaRen, the Application and all software associated with the Service and the brand features. The Intellectual Property Rights do not include third-party content used as part of the Service, including third party trade marks, logs or branding, and the content of communications appearing on the Service. <br><b>5.2</b><br>We must always be identified as authors and owners of the Intellectual Property Rights. You must not use any of the material on the Application, the RensaRen website or the Service (including but not limited to copy, illustrations, photographs, video or audio materials), without first obtaining a written licence from us or our licensors, to do so and subject to such terms as we may in our absolute discretion impose. <br><b>5.3</b><br>We do not claim any ownership in any of the content, including any text, data, information, images, photographs, music, sound, video, or other material, that you upload, transmit or store in your account. You grant to Us and to all other users of the Service, a licence to use that content, in connection with the Service. You also agree that, in accessing or using content that another user of the Service uploads, transmits or stores, you must agree to respect any conditions that apply to that content, having regard to that user’s classification of that other content, received by you directly from that user. Further, you grant to Us a non-exclusive, royalty-free, irrevocable licence to use, reproduce any content that you introduce to the Service (and warrant that you have the right to do), for the following purposes:<br>(a) Promotion or marketing of the Service;<br>(b) Technical development or data testing of the Service;<br>(c) Monitoring or investigation of activity using the Service;<br>(d) Compliance with legal or regulatory obligations;<br>(e) Provision of indexing, searching or cataloguing facilities or services;<br>(f) Any other purposes notified to you in these terms; and<br>(g) Provision of such content to other companies, organisaiton or individual with whom we may syndicate, broadcast, distribute or publish to or on other media and services.<br><b>5.4</b><br> You must not circumvent, or attempt to circumvent, any Technological Protection Measure that is applied to any RensaRen content or Intellectual Property Rights, or other users'or third party's content (whether applied by Us or another person) made available or accessed by You, through the Service. You must not alter, remove or otherwise interfere with an Rights Management Information applied to any RensaRen content or Intellectual Property Rights, or another user’s or third party's content that is made available or accessed through the Service. “Rights Management Information” and “Technological Protection Measure” have the same meaning as those terms as defined in the Australian Copyright Act 1968(Cth). <br><b>5.5</b><br> You consent to any acts or omissions allowed by the Service in respect of any content uploaded, transmitted or stored by you through the Service, that would, but for your consent, amount to an infringement of your author’s moral rights under the Australian Copyright Act 1968(Cth). <br><b>5.6</b> <br>Where you are not the author of content submitted, stored or transmitted by your through the Service, you warrant to RensaRen and to each user of that content that, to the extent necessary to allow use of the content in accordance with the Service, the author of the content has consented to any acts or omissions that are allowed by the Service that would, but for the consent, amount to an infringement of the author’s moral rights under the Australian Copyright Act 1968(Cth). <br><b>6 Privacy </b><br>As a condition to using the Service, You agree to the terms of the RensaRen Privacy Policy issued or updated during the term of this Agreement. <br><b>7 Suspension of Service/Take Down Notice/Moderation</b><br><b>7.1</b>If We believe on reasonable grounds (including from a reasonably verifiable third party complaint (Complainant) that you have breached your obligations under the Agreement including a breach of the Unacceptable Behaviour Policy, We may suspend your access immediately while an investigation occurs. You agree to fully co-operate with any investigation conducted by RensaRen. <br><b>7.2</b><br>If you believe, on reasonable grounds, that another user of the Service is using or distributing content that breaches your rights, or that is in breach of Agreement including the Unacceptable Behaviour Policy, you may give notice to Us (Take Down Notice). A Take Down Notice must be in writing and have all of the following information:<br>(a) Description of the works claimed to be infringed. <br>(b) Description of the allegedly infringing works to be removed, or to which access is to be disabled, (Infringing Material) including its location on the Service.<br>(c) A statement in good faith that the use of the Infringing Material is not authorised by the copyright owner, the owner’s representative or the Copyright Act or otherwise contravenes a legal right (identifying the legal right).<br>(d) Sufficient information to permit Us to contact the Complainant.<br>(e) A signed statement that the Complainant is authorised to act on behalf of the owner of the legal rights concerned.<br><b>7.3</b>On receipt of a Take Down Notice from another person, in connection with content that you own, host or distribute, We must use our reasonable endeavours to determine if the use of the Infringing Material is permitted under the provisions of the Copyright Act 1968 (Cth), under licence or otherwise. If this is not the case, We will remove, block access to or otherwise disable use of or access to the Infringing Material.<br><b>7.4</b>Within 3 working days of receipt of a Take Down Notice, We will act to do each of the following:<br>(a)Remove or disable access to the Infringing Material. Every effort will be made to contact you to seek voluntary take down of the Infringing Material. If this is not successful, We will act to remove or disable access to the Infringing Material. You acknowledge and agree that We are authorised to take all necessary steps, including access to your account or content, in order to remove or disable access to the Infringing Material.<br>(b)Notify the Complainant that We have removed or disabled access to the Infringing Material; and<br>(c)Notify you that the Infringing Material has been removed or access has been disabled.<br><b>7.5</b>You agree that we have the right to disclose your identity to any third party that is claiming that use or distribution of content by you on or through the Service is a violation of their intellectual property rights, or their right to privacy.<br><b>7.6</b>We do not actively moderate user-submitted content to the Service. We rely on community moderation and on and may enable users of the Service to notify us of material that breaches our Unacceptable Behaviour Policy. We will carefully consider any such notifications made to use and may exercise our discretion to remove such content.<br><b>7.7</b><br>You acknowledge and agree that we have the right to remove any material, content or submission you make on or through the Service.<br><b>8 Warranties and indemnity </b><br>" +
                "<b>8.1</b><br>You warrant to the best of Your knowledge that the materials and information provided to RensaRen for the purposes of using the Services:<br>(a) are true, correct and current;<br>(b) are able to be disclosed by You;" +
                "<br>(c) are not in breach of our Unacceptable Behaviour Policy;<br>(d) are owned by You and do not infringe any rights of any third party;" +
                "<br>(e) are able to be legally provided to Us and its disclosure does not breach any law or any obligation (whether of confidence or otherwise) owed to any person; and<br>" +
                "(f) You have all necessary right, power and authority to enter into the Agreement.<br><b> 8.2</b>You acknowledge that You have not relied upon " +
                "or been induced by any representation by Us and We make no warranty or representation as to:<br>" +
                "(a) the results that may be obtained through the Service;" +
                "<br>(b) the accuracy, reliability or otherwise of any information obtained through the Service;" +
                "<br>(c) the Service or network being uninterrupted, timely or error free; or<br>" +
                "(d) whether Your use of the Service is legal.<br><b>8.3</b>You acknowledge and agree that we do not endorse, support, represent or guarantee the " +
                "completeness, truthfulness, accuracy or reliability of any content or communication posted by third party using the Service and that we do not endorse any opinions communicating through the Service.<br>" +
                "<b> 8.4</b>Within 3 working days of receipt of a Take Down Notice, We will act to do each of the " +
                "following:<br><b>9 Limitation of liability </b><br><b> 9.1</b> To the extent permissible by law " +
                "We exclude any liability:<br>(a) for any failure of performance, error, omission, interruption, " +
                "deletion, defect or delay in transmission or operation; or" +
                "<br>(b) for any injury, loss or damage arising out of provision of the Services.<br>" +
                "<b>9.2</b>We expressly disavow any and all representation, warranties and claims as to, without limitation, " +
                "fitness for purpose, merchantability or quality of any goods and service which may be displayed in any advertising " +
                "on the Service and, to the extent permitted by the law, You acknowledge that You have no entitlement to remedy or claim against us in respect of the accuracy, sufficiency or otherwise of any advertising or goods or services promoted or purchased through the Service.<br>" +
                "<b>9.3</b>You expressly agree that use of the Service is at Your own risk. To " +
                "the extent allowed by law, our liability for breach of a term implied into this Agreement by any law is excluded.<br>" +
                "<b>9.4</b>We give no warranty in relation to the Service provided or supplied. Under no circumstances " +
                "are We or any of our carriers or suppliers liable or responsible in any way to You " +
                "or any other person for any loss, damages, costs, expenses or other claims (including consequential damages and " +
                "loss of profits or loss of revenues), as a result, direct or indirect of any defect, deficiency or discrepancy in the Service including its form, content and timeliness of delivery, including, without limitation, for and in relation to any of the following:<br>(a) any Service supplied to You;<br>(b) any delay in supply of the Service;<br>(c) any failure to supply the Service;<br>(d) any technical or non-technical failure; or<br>" +
                "(e) any content or information accessed via the Service with or without Your authorisation.<br><b>9.5</b>" +
                "The Australian Competition and Consumer Act 2010 and " +
                "certain State and Territory legislation may imply certain conditions and warranties into " +
                "the Agreement. To the extent permitted by law those conditions or warranties are expressly " +
                "excluded. Where they cannot be excluded, our liability (if any) arising from the breach of " +
                "those conditions and warranties is limited, in our sole discretion, to the supply of the Service again " +
                "or cost of re-supplying the Service again.<br><b>10 Notices</b><br><b>10.1</b><br><b>Service of Notices </b>" +
                "A notice, demand, consent or communication under this Agreement (Notice) must be:<br>(a) in writing and in English directed " +
                "to the recipient's address for Notices specified in this agreement, as varied by any notice; and<br>" +
                "(b) hand delivered or sent in the manner and to the address below:<br>(i) Company – 12 Example Street, Sampletown, 0000.<br>(ii) You – by email.<br>" +
                "<b>10.2</b><br><b>Effective on Receipt </b>A Notice given in accordance with clause 11.1 takes " +
                "effect when received (or at a later time specified in it), and is taken to be received:" +
                "<br>(a) if hand delivered, on delivery;<br>(b) if sent by prepaid post, two Business " +
                "Days after the date of posting (or seven Business Days after the date of posting if posted to or from outside Australia)" +
                ";<br>(c) if sent to You by email on the date of sending, provided We have" +
                " not received a non-delivery but if the delivery, receipt or transmission is not on a Business Day or after 5.00pm on a Business Day, " +
                "the notice is taken to be received at 9.00am on the Business Day after that delivery, receipt or transmission.<br><b>11 General</b><br>" +
                "<b> 11.1</b><br><b> Joint and Several Liability </b>Every " +
                "covenant or provision in this Agreement applying to or binding, or a right conferred on, more than one person " +
                "binds or benefits them jointly and each of them severally.<br><b> 11.2</b><br><b>Consents</b>Any consent " +
                "or approval referred to in, or required under, this Agreement from any party may be given or " +
                "withheld, or given subject to any conditions, as that party in its absolute discretion thinks fit.<br>" +
                "<b> 11.3</b><br><b> Counterparts</b>This Agreement may be executed in any number of counterparts and all " +
                "of those counterparts taken together constitute one and the same instrument. Execution of facsimile counterparts, " +
                "and facsimile copies of executed counterparts, is sufficient for this purpose.<br>" +
                "<b>11.4</b><br><b>Assignment</b>A party must not assign or novate any right or obligation " +
                "under this Agreement without the other party’s prior written consent.<br> <b> </b> 11.5<br>" +
                "<b> Waiver</b> The non-exercise of or delay in exercising any power or right of a party does not operate " +
                "as a waiver of that power or right, nor does any single exercise of a power or right preclude any other or " +
                "further exercise of it or the exercise of any other power or right. A power or right may only " +
                "be waived in writing, signed by the party to be bound by the waiver.<br>" +
                "<b> 11.6</b><br><b> Further Assurance </b> Each party must do, sign and deliver and must " +
                "procure that each of its employees and agents does, signs, and delivers, all acts, , things " +
                "and documents reasonably required of it by notice from another party to effectively carry out and " +
                "give full effect to this Agreement and the rights and obligations of the parties under it.<br>" +
                "<b>11.7</b><br><b> Entire Agreement </b> This Agreement and any annexures is the entire agreement of the parties " +
                "on the subject matter. The only enforceable obligations and liabilities of the parties " +
                "in relation to the subject matter are those that arise out of this Agreement. All representations, " +
                "communications and prior agreements in relation to the subject matter are merged in and superseded " +
                "by this Agreement.<br> <b>11.8 </b><br><b> Severability</b>(a) If any part of this " +
                "Agreement is void or unenforceable in any " +
                "jurisdiction, then for the purposes of that jurisdiction if possible, " +
                "that part is to be read down so as to be valid and enforceable." +
                "<br>(b) If clause 12.8(a) is not possible, and that part does " +
                "not go to the essence of the Agreement, that part will be severed from this Document and " +
                "the rest of this Document continues to have full force and effect <br> <b>11.9</b><br>" +
                "<b>Time</b> Unless provided for in any other manner, the time for a party to " +
                "comply with an obligation is of the essence.<br><b>11.10</b><br>" +
                "<b>Governing Law and Jurisdiction </b> The law in force in New South Wales governs this Agreement. " +
                "The parties submit to the non-exclusive jurisdiction of the courts of New South " +
                "Wales and any courts that may hear appeals from those courts in respect of any proceedings " +
                "in connection with this Agreement. Each party irrevocably waives any objection it may " +
                "now or in the future have to the venue of any proceedings, and any claim it may " +
                "now or in the future have that any proceedings have been brought in an inconvenient " +
                "forum where that venue falls within New South Wales.." +
                "Unacceptable Behaviour Policy<br><b>Section 1.01 Prohibited Acts </b><br>" +
                "In addition to those acts listed in the Terms of Use," +
                " the following acts are prohibited in using or in connection with the Service:-" +
                "<br>• Send, upload, distribute or disseminate or offer to do the same with " +
                "respect to any unlawful, defamatory, discriminatory, harassing, violent, abusive, fraudulent, infringing, " +
                "sexually explicit, obscene, or otherwise objectionable content <br>" +
                "• Send, upload, distribute or disseminate or offer to do the same with respect to " +
                "any unlawful, defamatory, discriminatory, harassing, violent, abusive, fraudulent, infringing, sexually explicit, obscene, or otherwise objectionable content <br>• " +
                "     Intentionally distribute viruses, worms, defects, Trojan horses, corrupted files, hoaxes, or any other items of a destructive or deceptive nature. <br>• " +
                "     Transmit content or use the Service that in the opinion of RensaRen acting reasonably may be considered harmful to or inappropriate for minors. <br>• " +
                "Impersonate another person (via the use of an email address or account) or otherwise misrepresent Yourself or the source of any email or communication. <br>" +
                "• Use RensaRen to violate the legal rights (such as rights of privacy and publicity) of others.<br>" +
                "• Promote, encourage or participate in fraudulent, illegal or unlawful activity.<br>• " +
                "Interfere without cause in the reasonable enjoyment by other RensaRen users of the Service.<br>• " +
                "Create multiple user accounts, engage in username squatting, create user accounts by automated means " +
                "or otherwise engage in false, fraudulent, deceptive or misleading conduct in respect of user identity. <br>• " +
                "     Sell, trade, resell, transfer or otherwise attempt to dispose of a RensaRen account, or otherwise " +
                "exploit any content on the Service for any unauthorised commercial purpose.<br>• " +
                "Modify, adapt, translate, or reverse engineer any portion of the Service. <br>• " +
                "Remove any copyright, trade mark or other proprietary rights notices contained in or on the Service. <br>• " +
                "     Reformat or frame any portion of any web page that is part of the Service. <br>• " +
                "Create third party software without the permission of Service. <br>• " +
                "Misrepresent RensaRen or the Service as being associated with content with another website, " +
                "web service, software service, software or other service without RensaRen’s prior permission. <br>• " +
                "Use the Service for the transmission or to procure the transmission or communication of any unsolicited " +
                "or unauthorised advertising, promotional material or any other form of unsolicited communication. <br>" +
                "• Unauthorised use or access to the Service, or interference, damage or disruption of any part of the " +
                "RensaRen Site or Services, any RensaRen network or equipment, or software (RensaRen Technical Infrastructure), or any such RensaRen Technical Infrastructre which owned, used or " +
                "provided by a third party. <br>• Use the Service in any way which is likely to upset, harass, embarrass, " +
                "alarm, annoy or cayse inconvenience or needless anxiety to any person. " +
                "Feedback for breach of Terms of Use either in copyright infringement or abuse or any breach should be directed to  <br><b>Section 1.02 Spam </b> <br> " +
                "You are prohibited from generating or facilitating unsolicited commercial " +
                "communication (Spam). Such activity includes, but is not limited to<br> • sending communication " +
                "in violation of Australia's Spam Act 2003 or any other applicable anti-Spam law; <br>• " +
                "     imitating or impersonating another person or email address or RensaRen account, " +
                "or creating false accounts for the purpose of sending Spam; <br>• data mining any web property (including RensaRen) " +
                "to find email addresses or accounts; <br> • sending unauthorized mail or communication via open, third-party servers; <br>• " +
                "     sending emails or communication to users who have requested to be removed from a " +
                "mailing list or Your contact list; <br>• selling, exchanging or distributing to a third party the " +
                "email addresses of any person without such person's knowing and continued consent to such disclosure; " +
                "and <br>• sending unsolicited emails or communications to significant numbers of email addresses or accounts belonging to " +
                "individuals and/or entities with whom You have no pre-existing relationship. <br><b>Section 1.03 Security </b><br> • " +
                "     You must promptly notify RensaRen of any actual or suspected breach of security related to the Services," +
                " including, but not limited to, unauthorised use of Your password or account. <br>•" +
                "      You are responsible for the security of Your password, login or access details or other security measures. " +
                "You are responsible for all electronic " +
                "communications and other information entered through or under user IDs, passwords, access numbers or account numbers. " +
                "You must not disclose any security measures to any other person and must keep those details confidential. <br>" +
                "• To help ensure the security of Your password or account, please sign out from Your account at " +
                "the end of each session. We may revise this Unacceptable Behaviour Policy at any time by amending " +
                "this page and you should regularly check this page to familiarise yourself with any changes." +
                "<br>\u00a9 2014 Microsoft<br>Terms<br>Privacy & cookies<br>Developers<br>English (United States)";
        // The cast needs the view with id tpheader to be a CustomTextView; any other view type
        // makes the cast throw ClassCastException. If the layout has no view with that id, the
        // lookup returns null and the next line throws NullPointerException.
        tpheader =(CustomTextView)findViewById(R.id.tpheader);
        // Html.fromHtml parses the markup into styled text. <b> becomes bold, <font color=...>
        // colours the enclosed words, and each <br> becomes a newline, so "<br><br>" leaves a
        // blank line between sections. Runs of spaces are merged into one, and a space right after
        // a newline is dropped. So the pieces "<br>• " and "     Intentionally" display as "•
        // Intentionally" at the start of a new line. Tags that fromHtml does not handle are
        // skipped and their inner text kept.
        tpheader.setText(Html.fromHtml(privacyHtml));
        
        // A layout container, not a button, serves as the close control. setOnClickListener below
        // marks the view clickable, so the layout does not have to declare it clickable for taps
        // to arrive. If the id is missing, the lookup returns null and the next call throws
        // NullPointerException.
        LinearLayout menu = (LinearLayout) findViewById(R.id.menu);
		// The anonymous listener holds a reference to this activity through the implicit outer
		// instance, and the view holds the listener. Both belong to the same layout, so they go
		// away together when the activity is destroyed.
		menu.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Closes this activity and removes it from the task, so the user goes back to the
				// screen that opened it. onPause, onStop and onDestroy follow as usual, and no
				// result is set.
				finish();
			}
		});
	}
	public void onBackPressed() {
		// Calls finish directly instead of super.onBackPressed, so the back key ends the activity
		// without first popping any fragment back stack. The back key thus behaves the same as
		// tapping the menu container.
		finish();
	}
	
}
