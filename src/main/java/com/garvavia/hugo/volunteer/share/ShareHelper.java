/*
 * Sends a web-page share to WeChat or QQ through the sdklib helpers. The same fixed title,
 * description and launcher icon are used each time. The three entry points differ only in how they
 * pick the target and link. share builds an invite link from a code and a type. shareToChannel
 * takes a ready link. shareByResource takes the link and texts from the caller and picks the
 * target by the id of the icon that was tapped. Any unmatched channel or id does nothing.
 */
package com.garvavia.hugo.volunteer.share;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.garvavia.hugo.volunteer.R;
import com.example.sdklib.share.QQShareUtils;
import com.example.sdklib.share.WeChatShareUtils;

public class ShareHelper {
    /**
     * shareToChannel's parameter of the same name hides this field inside that method.
     */
    public static String shareUrl = "http://www.share-portal.example/index.php?m=zyzapp";
    public static String shareTitle = "在网上帮助残疾人等求职促进企业招聘，获全国认可工时";
    public static String shareDescription = "该工时自动输入广东省政府志愿者系统，获全国认可并永久性记录于个人信用系统中。";

    /**
     * 分享
     * @param activity
     * @param channel
     */
    public static void share(Activity activity, String channel, String wxCode, String linkType) {
        // An empty or null channel returns before any link is built.
        if (TextUtils.isEmpty(channel)) return;

        // The parts are joined without URL encoding, so a null wxCode or linkType becomes the text
        // "null" in the link.
        String shareLink = "http://www.share-portal.example/appreg.php?incode=" + wxCode + "&type=" + linkType;
        // "wx" and "wxp" make the same WeChat call and differ only in its last boolean. "qq" and
        // "qqk" differ only in the ShareType. Any other code falls through and shares nothing.
        switch (channel) {
            case "wx":
                WeChatShareUtils.shareWebPage(activity, shareLink, shareTitle, shareDescription, R.mipmap.ic_launcher, true);
                break;
            case "wxp":
                WeChatShareUtils.shareWebPage(activity, shareLink, shareTitle, shareDescription, R.mipmap.ic_launcher, false);
                break;
            case "qq":
                // The QQ targets also carry a fixed image link and a fixed app-name string, which
                // WeChat calls do not get.
                QQShareUtils.share(activity, QQShareUtils.buildShareParams(shareTitle, shareDescription,
                        "http://www.share-portal.example/zyz_share.png",
                        shareLink, "公益平台", QQShareUtils.ShareType.ShareToQQ));
                break;
            case "qqk":
                QQShareUtils.share(activity, QQShareUtils.buildShareParams(shareTitle, shareDescription,
                        "http://www.share-portal.example/zyz_share.png",
                        shareLink, "公益平台", QQShareUtils.ShareType.ShareToZone));
                break;
        }
    }

    /**
     * 分享
     * @param activity
     * @param channel
     */
    public static void shareToChannel(Activity activity, String channel, String shareUrl) {
        if (TextUtils.isEmpty(channel)) return;

        // These are the same four channel codes as in share, but they use the link exactly as
        // given.
        switch (channel) {
            case "wx":
                WeChatShareUtils.shareWebPage(activity, shareUrl, shareTitle, shareDescription, R.mipmap.ic_launcher, true);
                break;
            case "wxp":
                WeChatShareUtils.shareWebPage(activity, shareUrl, shareTitle, shareDescription, R.mipmap.ic_launcher, false);
                break;
            case "qq":
                QQShareUtils.share(activity, QQShareUtils.buildShareParams(shareTitle, shareDescription,
                        "http://www.share-portal.example/zyz_share.png",
                        shareUrl, "公益平台", QQShareUtils.ShareType.ShareToQQ));
                break;
            case "qqk":
                QQShareUtils.share(activity, QQShareUtils.buildShareParams(shareTitle, shareDescription,
                        "http://www.share-portal.example/zyz_share.png",
                        shareUrl, "公益平台", QQShareUtils.ShareType.ShareToZone));
                break;
        }
    }

    /**
     * 根据资源ID分享
     * @param activity
     * @param shareResId
     */
    public static void shareByResource(Activity activity, int shareResId, String shareTitle,
                                       String shareDescription, String mShareUrl) {
        Log.v("ShareManage", "处理分享窗口");
        // The icon ids act as channel keys, so the tapped icon picks the target. An id matching
        // none of the four cases only logs the first message.
        switch (shareResId) {
            case R.drawable.ic_share_wx:
                Log.v("ShareManage", "微信分享中");
                WeChatShareUtils.shareWebPage(activity, mShareUrl, shareTitle, shareDescription, R.mipmap.ic_launcher, true);
                break;
            case R.drawable.ic_share_wxp:
                Log.v("ShareManage", "微信朋友圈分享中");
                WeChatShareUtils.shareWebPage(activity, mShareUrl, shareTitle, shareDescription, R.mipmap.ic_launcher, false);
                break;
            case R.drawable.ic_share_qq:
                Log.v("ShareManage", "QQ分享中");
                QQShareUtils.share(activity, QQShareUtils.buildShareParams(shareTitle, shareDescription,
                        "http://www.share-portal.example/zyz_share.png",
                        mShareUrl, "公益平台", QQShareUtils.ShareType.ShareToQQ));
                break;
            case R.drawable.ic_share_qqk:
                Log.v("ShareManage", "QQ空间分享中");
                QQShareUtils.share(activity, QQShareUtils.buildShareParams(shareTitle, shareDescription,
                        "http://www.share-portal.example/zyz_share.png",
                        mShareUrl, "公益平台", QQShareUtils.ShareType.ShareToZone));
                break;
        }
    }
}
