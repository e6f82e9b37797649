/*
 * Computes request authentication: a seconds timestamp, an 8-character random nonce and a SHA-1
 * signature over the sorted secret, timestamp and nonce. addParam writes these with the user token
 * into the URL query; addForm writes them into a new FormBody ahead of the original fields. Each
 * call draws a fresh timestamp and nonce.
 */
package com.solrario.yunguo.after.network;

import com.solrario.yunguo.Utils.Sha1;
import com.solrario.yunguo.base.MyApplication;

import java.security.SecureRandom;
import java.util.Arrays;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;

public class Signer {

    /**
     * 在 URL 上添加签名参数
     */
    public static Request addParam(Request request){
        // Seconds, not milliseconds: integer division by 1000 drops the fraction.
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String nonceString = createNonceString();
        String signature = createSignature(timestamp, nonceString);
        // setEncodedQueryParameter replaces any existing value with the same name. It also takes
        // the value as already encoded, so the token is not percent-escaped.
        HttpUrl.Builder urlBuilder = request.url().newBuilder()
                .setEncodedQueryParameter("user_token", MyApplication.USER_TOKEN)
                .setEncodedQueryParameter("signature", signature)
                .setEncodedQueryParameter("timestamp", timestamp)
                .setEncodedQueryParameter("nonce", nonceString);
        //构造一个新的Request
        return request.newBuilder().method(request.method(), request.body())
                .url(urlBuilder.build()).build();
    }

    /**
     * 添加表单数据
     */
    public static FormBody addForm(FormBody requestBody) {
        FormBody.Builder builder = new FormBody.Builder();
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String nonceString = createNonceString();
        String signature = createSignature(timestamp, nonceString);
        builder.add("user_token", MyApplication.USER_TOKEN);
        builder.add("signature", signature);
        builder.add("timestamp", timestamp);
        builder.add("nonce", nonceString);

        // A null body still yields a form holding just the four signing fields. Original fields
        // are copied in order after them, and duplicates are not removed.
        if(requestBody != null) {
            for(int i = 0; i < requestBody.size(); i++) {
                builder.add(requestBody.name(i), requestBody.value(i));
            }
        }
        return builder.build();
    }

    private static String createSignature(String timestamp, String nonceString) {
        StringBuilder sb = new StringBuilder();
        // With an empty AUTHOR_SIGNATURE nothing is appended, so the digest covers an empty string
        // and the timestamp and nonce do not affect it.
        if(!MyApplication.AUTHOR_SIGNATURE.isEmpty()) {
            String[] arrayList = new String[]{
                    MyApplication.AUTHOR_SIGNATURE, timestamp, nonceString
            };
            // Lexicographic sort makes the concatenation order independent of argument order. For
            // example, secret "k", timestamp "123" and nonce "ab" sort to "123", "ab", "k" and
            // join as "123abk".
            Arrays.sort(arrayList);
            for(int i = 0; i < arrayList.length; i++) {
                sb.append(arrayList[i]);
            }
        }
        String s = sb.toString();
        return Sha1.encode(s);
    }

    private static String createNonceString() {
        SecureRandom random = new SecureRandom();
        String FACTORY = "abcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder();
        // 8 draws from 36 symbols give 36^8 ≈ 2.8 trillion possible nonces. SecureRandom supplies
        // the draws.
        for (int i = 0; i < 8; i++) { //生成8位随机字符串
            char ch = FACTORY.charAt(random.nextInt(FACTORY.length()));
            sb.append(ch);
        }
        return sb.toString();
    }
}
