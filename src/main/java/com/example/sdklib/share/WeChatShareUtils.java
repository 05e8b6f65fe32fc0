/*
 * Shares a webpage link to WeChat through the OpenSDK. registerDefault or registerApp must run
 * first, because the other methods use the static api without a null check. shareWebPage checks
 * that WeChat is installed, showing a toast if not. It then builds a webpage message with a PNG
 * thumbnail made from a drawable resource and sends it to the timeline or to a chat.
 */
package com.example.sdklib.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public class WeChatShareUtils {

    private static IWXAPI api;

    /**
     * 使用默认appid注册
     */
    public static void registerDefault(Context context){
        registerApp(context, "YOUR_WECHAT_APP_ID");
    }

    public static void registerApp(Context context, String appId) {
        api= WXAPIFactory.createWXAPI(context,appId,false);
    }

    public  static void shareWebPage(Context context,String webpageUrl,String title,String description,int resId,boolean session) {
        boolean installed=isWeChatInstalled(context);
        if(!installed){
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        // resId must name a bitmap resource. Otherwise decodeResource returns null and
        // compressBitmap fails on it.
        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), resId);
        msg.thumbData = compressBitmap(thumb,true);
        Log.v("WeiXinManage", msg.thumbData.length+"");
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // Timeline is chosen when the installed version supports it, but session=true always
        // forces a chat share. For example, session=false on an unsupported version falls back to
        // a chat share.
        req.scene = isTimelineSupported() ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        if(session){
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }
        api.sendReq(req);

    }

    //判断微信版本是否支持 分享到朋友圈
    public static boolean isTimelineSupported(){
        // Compares the API level reported by the installed app against a fixed threshold.
        return api.getWXAppSupportAPI() >= 0x21020001;
    }
    /**
     * Lossless PNG encoding, so the quality value 100 has no effect; recycle frees src, which
     * then must not be reused.
     */
    public static byte[] compressBitmap(Bitmap src,boolean recycle){
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        src.compress(Bitmap.CompressFormat.PNG, 100, bos);
        if(recycle)src.recycle();
        byte[] result = bos.toByteArray();

        try {
            // Closing a ByteArrayOutputStream has no effect, and the bytes have already been
            // copied out.
            bos.close();
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return result;
    }


    public static boolean isWeChatInstalled(Context context) {
        // As a side effect, shows a toast asking the user to install WeChat when it is missing.
        boolean installed=api.isWXAppInstalled();
        if (!installed) {
            Toast.makeText(context,"请先安装微信app",Toast.LENGTH_SHORT).show();
        }
        return api.isWXAppInstalled();
    }
}
