/*
 * Holds the app's single login state in memory and persists credentials and member info to shared
 * preferences. saveLogin writes id, encrypted password and member-info JSON; loadSavedLogin reads
 * them back, then calls applyLoginInfo, which marks the session logged in and builds the page URL
 * from the member info and the stored id and password. clear resets the flags and strings on
 * logout.
 */
package kr.co.ixvarex.hug.core;

import android.content.Context;
import android.net.Uri;

import kr.co.ixvarex.hug.Constants;
import kr.co.ixvarex.hug.crypto.CryptoUtils;
import kr.co.ixvarex.hug.model.MemberInfoResponse;
import kr.co.ixvarex.hug.model.base.BaseResponse;

public class LoginSession {

    private static LoginSession instance = null;

    private boolean loggedIn  = false;
    private boolean authorized= false;
    private boolean pending   = false;

    /**
     * Set only by loadSavedLogin or clear; saveLogin writes preferences but leaves these fields
     * unchanged.
     */
    private String  id = null;
    private String  password = null;
    private String  url = null;

    private int     memberType = 0;
    private int     memberLevel = 0;

    private LoginSession() {

    }

    public static synchronized LoginSession getInstance() {
        if(instance == null) {
            instance = new LoginSession();
        }

        return instance;
    }

    public String getUrl() {
        return url;
    }

    public String getId() {
        return id;
    }

    /**
     * Both values must be non-null and non-empty; a missing preference comes back as "".
     */
    public boolean hasCredentials() {
        if(id == null || "".equals(id) )                return false;
        if(password == null || "".equals(password) )    return false;
        return true;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public boolean isAuthorized() {
        return authorized;
    }

    public boolean isPending() {
        return pending;
    }

    /**
     * The id and password are loaded before applyLoginInfo runs, because it reads them to build
     * the URL.
     */
    public void loadSavedLogin(Context context){
        try {
            id = PrefsManager.getInstance(context, Constants.PREFS_NAME).getString("login_id", "");
            password = CryptoUtils.decrypt(PrefsManager.getInstance(context, Constants.PREFS_NAME).getString("login_pw", ""));

            if (hasCredentials()) {
                LoginSession.getInstance().applyLoginInfo(JsonUtils.fromJson(PrefsManager.getInstance(context, Constants.PREFS_NAME).getString("login_info", ""), MemberInfoResponse.class));
                // The event is posted even when the saved member info parses to null and the
                // session stays logged out; posting must happen on the main thread.
                EventBus.getBus().post(new BaseResponse());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void saveLogin(Context context, String id, String password, MemberInfoResponse memberInfo){
        try {
            PrefsManager.getInstance(context, Constants.PREFS_NAME).putString("login_id", id);
            PrefsManager.getInstance(context, Constants.PREFS_NAME).putString("login_pw", CryptoUtils.encrypt(password));
            // A null memberInfo is stored as "", which later yields no member info and no login.
            PrefsManager.getInstance(context, Constants.PREFS_NAME).putString("login_info", (memberInfo == null) ? "" : JsonUtils.toJson(memberInfo));
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * memberType and memberLevel are left as they were.
     */
    public void clear() {
        loggedIn   = false;
        authorized = false;
        pending    = false;

        url = null;
        id  = null;
        password = null;
    }

    public void setMemberType(int diffMonth) {
        memberType = diffMonth;
    }

    public void setMemberLevel(int level) {
        memberLevel = level;
    }

    public void applyLoginInfo(MemberInfoResponse memberInfo) {
        // Without the member info there is no page to log in to: the session stays logged out.
        if (memberInfo == null) return;
        loggedIn   = true;
        authorized = true;
        pending    = false;

        String name     = memberInfo.getMemberName();
        String callUrl  = memberInfo.getGoUrl();
        String callData = memberInfo.getEncodedGoUrl();
        String callCode = memberInfo.getMemberCode() + "";
        int    callDiff = memberInfo.getModifyDiffMonth();
        int    callCount= memberInfo.getPetitionCount();

        // Uri.encode percent-escapes both values, so an id "a b" appears as "a%20b" in the query.
        url = callUrl + "?mmbr_id=" + Uri.encode(id) + "&pswd=" + Uri.encode(password);
    }
}
