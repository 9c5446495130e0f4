// Stand-in for Facebook's com.facebook.AccessToken: what a log-in grants and GraphRequest.newMeRequest
// takes. The stand-in's token carries nothing; the Graph stand-in answers for the stand-in user.
package com.facebook;

public class AccessToken {
}
