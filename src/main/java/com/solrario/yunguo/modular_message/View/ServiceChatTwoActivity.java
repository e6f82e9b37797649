/*
 * Runs an online customer-service chat screen over the shared WebSocket held by WsManager. On
 * start it reads the signed-in user's ids and the peer id from the Intent and attaches a
 * WsListener. If the socket is already open it asks for history at once; otherwise it asks
 * WsManager to reconnect, and the listener requests history when the connection comes up. Every
 * incoming text frame goes to the main-thread handler, is parsed as a MessModel, appended to
 * message_list and shown through ServiceChatAdapter. Text is sent straight from the input box,
 * while an image goes through permission checks, camera or gallery, a square crop, compression, a
 * multipart HTTP upload, and finally a chat frame carrying the returned image URL.
 */
package com.solrario.yunguo.modular_message.View;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dortanor.libcommon.AppGlobals;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.R;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFrame;
import com.squareup.picasso.Picasso;
import com.solrario.yunguo.NetUtils.OkHttpManager;
import com.solrario.yunguo.SocketService.WsManager;
import com.solrario.yunguo.SocketService.WsStatus;
import com.solrario.yunguo.Utils.BitmapUtil;
import com.solrario.yunguo.Utils.EventMessage;
import com.solrario.yunguo.Utils.PhotoUtils;
import com.solrario.yunguo.Utils.ToastUtils;
import com.solrario.yunguo.Widget.MatrixImageView;
import com.solrario.yunguo.after.auth.UserManager;
import com.solrario.yunguo.base.BaseActivity;
import com.solrario.yunguo.base.MyApplication;
import com.solrario.yunguo.modular_data.Model.UserDataModel;
import com.solrario.yunguo.modular_message.Adapter.OnCustomListener;
import com.solrario.yunguo.modular_message.Adapter.ServiceChatAdapter;
import com.solrario.yunguo.modular_message.Model.MessModel;
import com.solrario.yunguo.modular_message.Model.ServiceListModel;
import com.solrario.yunguo.modular_message.Model.UploadImageModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_10;
import org.java_websocket.handshake.ServerHandshake;

/**
 * 在线客服聊天界面
 */

public class ServiceChatTwoActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Request codes for startActivityForResult. onActivityResult switches on them: the gallery and
     * camera results lead to a crop, and the crop result leads to the upload.
     */
    private static final int CODE_GALLERY_REQUEST = 0xa0;
    private static final int CODE_CAMERA_REQUEST = 0xa1;
    private static final int CODE_RESULT_REQUEST = 0xa2;
    // 裁剪后图片的宽(X)和高(Y),480 X 480的正方形。
    private static final int OUTPUT_X = 480;
    private static final int OUTPUT_Y = 480;

    /**
     * Codes matched in onRequestPermissionsResult. The camera code is used when asking for CAMERA
     * together with READ_EXTERNAL_STORAGE, the storage code when asking for READ_EXTERNAL_STORAGE
     * alone.
     */
    static final private int CAMERA_PERMISSIONS_REQUEST_CODE = 3;
    static final private int STORAGE_PERMISSIONS_REQUEST_CODE = 4;

    private SwipeRefreshLayout srf_refresh;
    private EditText et_message;
    private ListView lv_serchat;
    private TextView tv_send_message;
    private TextView tv_choose_picture;
    private LinearLayout ll_photo;
    private LinearLayout llSelectWay;
    private LinearLayout.LayoutParams mPrams;
    private ValueAnimator startAnimitor;
    private ValueAnimator endAnimator;
    private TextView tvFromGallery;
    private TextView tvFromTake;
    private TextView tvCancel;
    private RelativeLayout rl_imageview;
    private ImageView iv_close_big_image;
    private MatrixImageView iv_big_imageview;

    /**
     * The bottom margin llSelectWay had when showSelect first built its animator. The show
     * animation runs from this value to 0, and the hide animation runs from 0 back to it.
     */
    private int startBottomMargin;
    /**
     * Handler message code posted 2000 ms after a pull-to-refresh. The other codes the handler
     * uses are -1 for a failed upload, 0 for an incoming frame and 2 for a finished upload.
     */
    private final int REFRESH_UI = 4; //刷新UI


    private final String MESSAGE_TYPE_TEXT = "text"; //消息类型---文本
    private final String MESSAGE_TYPE_IMAGE = "img"; //消息类型---图片
    /**
     * Sent as the sourceType field in every frame this screen writes, including history, content
     * and remind frames.
     */
    private final String MESSAGE_SOURCETYPE = "2"; //消息来源类型

    private WebSocketClient mSocketClient;
    private Gson gson;
    /**
     * Backing list shared with ServiceChatAdapter. The handler appends to it in arrival order, and
     * the picture-click callback indexes it by adapter position, so the two must stay the same
     * list.
     */
    private ArrayList<MessModel.DataBean> message_list;
    private ServiceChatAdapter serviceChatAdapter;
    private String Url = "ws://" + AppGlobals.getApplication().getString(com.solrario.yunguo.R.string.ws_host) + ":9501";
    private ServiceListModel.DataBean.ReturnDataBean item;
    private LinearLayout back;
    private TextView mainTitle;
    private WsListener wsListener;
    // Set once the history request has gone out, so a later reconnect does not load it again.
    private volatile boolean historyRequested = false;
    private UserDataModel.userInfo userInfo;


    /**
     * Camera output file. Its name is fixed from the clock when the activity is constructed, so
     * every photo taken during one visit to this screen overwrites the same path.
     */
    private File fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/"
            + System.currentTimeMillis() + ".jpg");

    /**
     * Crop output file. Each crop overwrites it, and the crop result branch reads the bitmap and
     * the path to compress from here.
     */
    private File fileCropUri = new File(Environment.getExternalStorageDirectory().getPath() + "/yunguo_"
            + System.currentTimeMillis() + ".jpg");

    /**
     * Kept in a field because the camera-result branch crops from this Uri rather than from the
     * Intent it receives.
     */
    private Uri imageUri;
    private Uri cropImageUri;


    /**
     * admin_id is the signed-in user sent as fid, user_id is the chat peer sent as tid, and
     * seller_Id is sent as sellerId. All stay empty strings if initData finds no user or no extra.
     */
    private String admin_id = "";
    private String user_id = "";
    private String seller_Id = "";
    /**
     * Image URL returned by the upload. The send path reads it when the message type is img.
     */
    private String image_parth = "";

    @Override
    public int inflateView() {
        return com.solrario.yunguo.R.layout.act_service_chat_two;
    }

    @Override
    public void initView() {
        // R here is the imported picture-library R class, not the app's R that the other lookups
        // spell out in full, so this id comes from that library's resources.
        back = findViewById(R.id.back);
        mainTitle = findViewById(com.solrario.yunguo.R.id.mainTitle);
        lv_serchat = findViewById(com.solrario.yunguo.R.id.lv_serchat);
        tv_choose_picture = findViewById(com.solrario.yunguo.R.id.tv_choose_picture);
        tv_send_message = findViewById(com.solrario.yunguo.R.id.tv_send_message);
        et_message = findViewById(com.solrario.yunguo.R.id.et_message);
        srf_refresh = findViewById(com.solrario.yunguo.R.id.srf_refresh);
        ll_photo = findViewById(com.solrario.yunguo.R.id.ll_photo);  //选择拍照和相册布局
        llSelectWay = findViewById(com.solrario.yunguo.R.id.llSelectWay);  //选择方式布局
        tvFromGallery = findViewById(com.solrario.yunguo.R.id.tvFromGallery);  //图库
        tvFromTake = findViewById(com.solrario.yunguo.R.id.tvFromTake);  //拍摄
        tvCancel = findViewById(com.solrario.yunguo.R.id.tvCancel);  //取消

        rl_imageview = findViewById(com.solrario.yunguo.R.id.rl_imageview);
        iv_big_imageview = findViewById(com.solrario.yunguo.R.id.iv_big_imageview);
        iv_close_big_image = findViewById(com.solrario.yunguo.R.id.iv_close_big_image);
        mainTitle.setText("在线客服");

    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);
        tv_send_message.setOnClickListener(this);
        tv_choose_picture.setOnClickListener(this); //选择图片
        tvFromGallery.setOnClickListener(this); //选择相册
        tvFromTake.setOnClickListener(this); //拍摄
        tvCancel.setOnClickListener(this); //取消
        iv_close_big_image.setOnClickListener(this); //关闭大图


        // Because swiping is disabled, this listener only runs if refreshing is started from code.
        // When it does run, it merely posts REFRESH_UI after 2000 ms; that stops the spinner and
        // shows a toast, and no messages are reloaded.
        srf_refresh.setEnabled(false); //设置下拉刷新不能滑动
        srf_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                handler.sendEmptyMessageDelayed(REFRESH_UI,2000);
            }
        });

        //点击事件回掉
        serviceChatAdapter.setOnCustomListener(new OnCustomListener() {
            @Override
            public void onCustomerListener(View view, int type) {
                //点击我方的图片放大浏览
                if (view.getId() == com.solrario.yunguo.R.id.iv_mine_picture){
                    rl_imageview.setVisibility(View.VISIBLE);
                    Picasso.with(ServiceChatTwoActivity.this).load(message_list.get(type).getMessage()).into(iv_big_imageview);
                }

                //点击客服的图片放大浏览
                if (view.getId() == com.solrario.yunguo.R.id.iv_friend_picture){
                    rl_imageview.setVisibility(View.VISIBLE);
                    Picasso.with(ServiceChatTwoActivity.this).load(message_list.get(type).getMessage()).into(iv_big_imageview);
                }
            }
        });
    }

    @Override
    public void initData() {
        // Global flag set while this screen is alive and cleared again in onDestroy.
        MyApplication.IS_SERVICE_MESSAGE_ACTIVITY = true;
        userInfo = UserManager.get().getUserInfo();
        if (userInfo != null){
            admin_id = userInfo.getUser_id();
            seller_Id = userInfo.getSeller_id();
        }
        //接收传过来的用户id
        if (getIntent().getStringExtra("user_id") != null){
            user_id = getIntent().getStringExtra("user_id");
        }

        // The listener is added before the open check, so a connection that finishes after
        // reconnect still reaches onConnected, which then loads history. When the socket is
        // already open, history is requested directly and exitChart also sends its remind frame at
        // this point.
        wsListener = new WsListener();
        WsManager.getInstance().getWs().addListener(wsListener);
        if (WsManager.getInstance().getWs().isOpen()){
            getMessageData();
            exitChart();
        } else {
            WsManager.getInstance().reconnect();
        }

        // The handler's frame branch depends on both gson and message_list being set here.
        gson = new Gson();
        message_list = new ArrayList<>();
        serviceChatAdapter = new ServiceChatAdapter(this,message_list);
        lv_serchat.setAdapter(serviceChatAdapter);
    }

    @Override
    public void onClick(View view) {
        // The toolbar back view and the hardware back key in onKeyDown run the same three steps:
        // remind frame, EventBus "message_friend" event, finish.
        if (view == back){
            exitChart(); //退出聊天页面
            EventBus.getDefault().post(new EventMessage("message_friend"));
            finish();
        }else if (view == tv_choose_picture){  //选择图片
            showSelect(); //显示选择拍照或相册布局
        }else if (view == tvFromGallery){  //选择相册
            autoObtainStoragePermission();
        }else if (view == tvFromTake){  //选择相机
            autoObtainCameraPermission();
        }else if (view == tvCancel){  //取消
            hideSelect(); //隐藏选择拍照和相册布局

        }else if (view == tv_send_message){
            // The input box is cleared by the handler's case 0 when any frame arrives, not here at
            // send time.
            sendMessageData(MESSAGE_TYPE_TEXT);
        }else if (view == iv_close_big_image){
            rl_imageview.setVisibility(View.GONE);
        }
    }

    private void initWebSocket() {

        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    mSocketClient = new WebSocketClient(new URI(Url), new Draft_10()) {
                        @Override
                        public void onOpen(ServerHandshake handshakedata) {
                            Log.e("com.solrario.yunguo", "连接成功---initWebSocket"+ handshakedata.getHttpStatus());
                        }

                        @Override
                        public void onMessage(String message) {
                            handler.obtainMessage(0,message).sendToTarget();
                            Log.e("com.solrario.yunguo", "接收消息---initWebSocket" + message);
                        }

                        @Override
                        public void onClose(int code, String reason, boolean remote) {
                            Log.e("com.solrario.yunguo", "连接关闭");

                        }

                        @Override
                        public void onError(Exception ex) {
                            Log.e("com.solrario.yunguo", ex.getMessage().toString());

                        }
                    };
                    mSocketClient.connect();
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * A Handler built without a Looper argument binds to the thread that creates the activity, the
     * main thread. It is the one place where socket and HTTP callbacks, which run on background
     * threads, reach the views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what) {
                case -1:
                    ToastUtils.shortToast(ServiceChatTwoActivity.this,"发送失败");

                    break;
                case 0:
                    et_message.setText("");
                    Type type_mess = new TypeToken<MessModel>(){}.getType();
                    String message_info = msg.obj.toString();
                    // Any frame whose text contains "remind" anywhere is skipped. Every other
                    // frame is parsed as a MessModel and all of its data entries are appended; for
                    // example, a history reply with 10 entries adds 10 rows at once.
                    if (!message_info.contains("remind")) {  //过滤离开消息
                        MessModel messageModel = gson.fromJson(message_info, type_mess);
                        message_list.addAll(messageModel.getData());
                        // From 4 rows on, the list stacks from the bottom so the newest messages
                        // stay in view. With 0 to 3 rows it stays top-aligned.
                        if (message_list.size() >= 4) {
                            lv_serchat.setStackFromBottom(true);
                        } else {
                            lv_serchat.setStackFromBottom(false);
                        }
                        serviceChatAdapter.notifyDataSetChanged();
                    }
                    Log.e("com.solrario.yunguo", "----handler------" + msg.obj.toString());
                    break;
                case REFRESH_UI:
                    if (srf_refresh.isRefreshing()) {
                        srf_refresh.setRefreshing(false);
                    }
                    ToastUtils.shortToast(ServiceChatTwoActivity.this, "刷新完成");
                    break;

                // The upload callback posts 2 only after image_parth holds a non-empty URL, so the
                // image frame is built on the main thread with that URL.
                case 2:
                    sendMessageData(MESSAGE_TYPE_IMAGE);
                    break;
            }
        }
    };

    /**
     * 获取消息
     */
    private void getMessageData() {
        // Asks for page 1 of the conversation between fid and tid. historyRequested is set only
        // after the frame has been handed to the socket. When the socket is closed, only a
        // reconnect is requested, and onConnected will call back here.
        if (WsManager.getInstance().getWs().isOpen()){

            Map map = new HashMap();
            map.put("fid",admin_id);
            map.put("tid",user_id);
            map.put("avatar","");
            map.put("sellerId",seller_Id);
            map.put("scenes","history"); //history: 获取历史消息   content:实时聊天内容
            map.put("page","1");
            map.put("sourceType",MESSAGE_SOURCETYPE);
            Log.e("com.solrario.yunguo","请求参数" +JSON.toJSONString(map).toString());
            WsManager.getInstance().getWs().sendText(JSON.toJSONString(map).toString());
            historyRequested = true;
        }else {
            WsManager.getInstance().reconnect();
        }
    }


    /**
     * 发送消息
     * @param messageType text---文本   img---图片
     */
    private void sendMessageData(String messageType) {

        // Each content frame carries fid, tid, sellerId, sourceType, scenes "content" and the
        // contentType given by the caller. The server's reply arrives as an ordinary frame through
        // WsListener and is shown from there.
        if (WsManager.getInstance().getWs().isOpen()){
            Map map = new HashMap();
            map.put("fid",admin_id);
            map.put("tid",user_id);
            map.put("contentType",messageType); //text---文本   img---图片
            map.put("avatar","");
            map.put("scenes","content");
            map.put("sellerId",seller_Id);
            map.put("sourceType",MESSAGE_SOURCETYPE);

            //如果发送的是文字
            if (messageType.equals(MESSAGE_TYPE_TEXT)){
                // Text is trimmed before both the empty check and the send. For example, input
                // made only of spaces shows the toast and sends nothing.
                if (et_message.getText().toString().trim().isEmpty()){
                    ToastUtils.shortToast(this,"消息内容不能为空");
                    return;
                }else {
                    map.put("content",et_message.getText().toString().trim());
                }
            }else if (messageType.equals(MESSAGE_TYPE_IMAGE)){  //如果发送的是图片
                // For an image message the content is the URL the upload returned.
                if (image_parth != null && !image_parth.toString().isEmpty()){
                    map.put("content",image_parth);
                }
            }
            WsManager.getInstance().getWs().sendText(JSON.toJSONString(map).toString());
            Log.e("com.solrario.yunguo","参数" +JSON.toJSONString(map).toString());
        }else {
            // When the socket is closed nothing is sent or kept; a reconnect is requested and the
            // user has to send again.
            WsManager.getInstance().reconnect();
        }

    }

    // 权限申请结果
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only grantResults[0] is checked, the first permission in the request. For the camera
        // request that is CAMERA, ahead of READ_EXTERNAL_STORAGE.
        switch (requestCode) {
            case CAMERA_PERMISSIONS_REQUEST_CODE:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (hasSdcard()) {

                        imageUri = Uri.fromFile(fileUri);//通过File生成Uri Android 7.0以上会有FileUriExposedException错误
                        //更改uri保存方式
                        if (Build.VERSION.SDK_INT >= 24) {  //适配android7.0
                            // The authority string must match the FileProvider declared for the
                            // app, or getUriForFile throws. The same authority is used in every
                            // FileProvider call in this class.
                            imageUri = FileProvider.getUriForFile(ServiceChatTwoActivity.this, "com.solrario.yunguo.fileprovider", fileUri);
                        }
                        PhotoUtils.takePicture(this, imageUri, CODE_CAMERA_REQUEST);
                    } else {
                        ToastUtils.showShort(this, "设备没有SD卡！");
                    }
                } else {
                    ToastUtils.showShort(this, "请允许打开相机！！");
                }
                break;

            case STORAGE_PERMISSIONS_REQUEST_CODE:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    PhotoUtils.openPic(this, CODE_GALLERY_REQUEST);
                } else {
                    ToastUtils.showShort(this, "请允许打操作SDCard！！");
                }
                break;
        }
    }


    /**
     * 拍摄 请求CAMERA权限码
     */
    private void autoObtainCameraPermission() {

        // The camera opens directly only when both CAMERA and READ_EXTERNAL_STORAGE are already
        // granted. Otherwise both are requested and the flow continues in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager
                .PERMISSION_GRANTED) {
            //具有权限
            if (hasSdcard()) {
                imageUri = Uri.fromFile(fileUri);//通过File生成Uri Android 7.0以上会有FileUriExposedException错误
                //更改uri保存方式
                if (Build.VERSION.SDK_INT >= 24) {  //适配android7.0
                    imageUri = FileProvider.getUriForFile(this, "com.solrario.yunguo.fileprovider", fileUri);
                }
                PhotoUtils.takePicture(this, imageUri, CODE_CAMERA_REQUEST);
            } else {
                ToastUtils.showShort(this, "设备没有SD卡！");
            }
        } else {
            // The rationale toast appears only when the system reports an earlier denial, and the
            // permission request is made either way.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.CAMERA)) {
                ToastUtils.showShort(this, "您已经拒绝过一次");
            }
            //没有权限，申请权限。
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                    CAMERA_PERMISSIONS_REQUEST_CODE);
        }
    }

    /**
     * 从相册获取
     */
    private void autoObtainStoragePermission() {

        // Same pattern for the gallery: open it if storage read is granted, otherwise request it
        // and let onRequestPermissionsResult open the gallery once it is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            //没有权限，申请权限。
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSIONS_REQUEST_CODE);
        } else {
            //具有权限
            PhotoUtils.openPic(this, CODE_GALLERY_REQUEST);
        }
    }

    /**
     * 将获取的bitmap进行裁剪
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK, such as a cancelled picker, is ignored. In that case
        // the selection panel stays open.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CODE_GALLERY_REQUEST:
                    if (hasSdcard()) {
                        cropImageUri = Uri.fromFile(fileCropUri);
                        hideSelect();
                        // 将相册返回的URI转换为文件路径的Uri
                        Uri newUri = Uri.parse(PhotoUtils.getPath(this, data.getData()));

                        if (Build.VERSION.SDK_INT >= 24) {  //适配android7.0
                            newUri = FileProvider.getUriForFile(this, "com.solrario.yunguo.fileprovider", new File(newUri.getPath()));
                        }

                        // Asks for a 1:1 crop scaled to OUTPUT_X by OUTPUT_Y and written to
                        // fileCropUri. Its result comes back with CODE_RESULT_REQUEST.
                        PhotoUtils.cropImageUri(this, newUri, cropImageUri, 1, 1, OUTPUT_X, OUTPUT_Y, CODE_RESULT_REQUEST);
                    } else {
                        ToastUtils.showShort(this, "设备没有SD卡！");
                    }
                    break;
                case CODE_CAMERA_REQUEST:
                    cropImageUri = Uri.fromFile(fileCropUri);
                    // The camera branch has no storage check of its own because hasSdcard was
                    // checked before the camera was started.
                    PhotoUtils.cropImageUri(this, imageUri, cropImageUri, 1, 1,
                            OUTPUT_X, OUTPUT_Y, CODE_RESULT_REQUEST);
                    break;
                case CODE_RESULT_REQUEST:

                    // The bitmap serves only to confirm that the crop produced a readable image.
                    // What gets uploaded is the compressed file at the path
                    // BitmapUtil.compressImage returns.
                    Bitmap bitmap = PhotoUtils.getBitmapFromUri(cropImageUri, this);
                    if (bitmap != null) {
                        // The list is cleared first, so each upload carries exactly one file.
                        img_list.clear();
                        Log.e("com.solrario.yunguo",cropImageUri.getPath());
                        String bitmap_path = BitmapUtil.compressImage(cropImageUri.getPath());
                        img_list.add(bitmap_path);

                        // The upload endpoint is the app's base URL followed by "im/upload".
                        upImage(MyApplication.IP_BASE_URL + "im/upload");
                        hideSelect();
                    }
                    break;
                default:
                    break;

            }
        }
    }

    /**
     * 获取文件大小，文件不存在时创建该文件
     */
    private long getFileSize(File f) throws Exception {
        long size = 0;
        if (f.exists()) {
            FileInputStream fis = null;
            fis = new FileInputStream(f);
            size = fis.available();
        } else {
            f.createNewFile();
            Log.e("获取文件大小", "文件不存在!");
        }
        return size;
    }

    /**
     * 隐藏选择层
     */
    private void hideSelect() {
        // The animator is built once and reused. It moves the panel's bottom margin from 0 back to
        // startBottomMargin over 300 ms and then hides ll_photo. It writes through mPrams, which
        // showSelect fills in.
        if (endAnimator == null) {
            endAnimator =ValueAnimator.ofInt(0,startBottomMargin);
            endAnimator.setDuration(300);
            endAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mPrams.bottomMargin = (int)animation.getAnimatedValue();
                    llSelectWay.setLayoutParams(mPrams);
                }
            });
            endAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    ll_photo.setVisibility(View.GONE);
                }
            });
            endAnimator.setInterpolator(new LinearInterpolator());
        }
        endAnimator.start();

    }


    /**
     * SD卡是否能用
     *
     * @return true 可用,false不可用
     */
    public boolean hasSdcard() {
        // True only when the state is exactly MEDIA_MOUNTED. A read-only mount or missing storage
        // returns false.
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {//SD卡可用
            return true;
        } else {
            return false;
        }
    }

    /**
     * 显示选择层
     */
    private void showSelect() {
        // The panel is made visible first so the slide-in can be seen. The margin is read on every
        // call, but the animator's start value is fixed on the first call only. For example, a
        // layout margin of -200 animates -200→0 on show and 0→-200 on hide.
        ll_photo.setVisibility(View.VISIBLE);
        mPrams = (LinearLayout.LayoutParams) llSelectWay.getLayoutParams();
        startBottomMargin = mPrams.bottomMargin;
        if (startAnimitor == null) {
            startAnimitor = ValueAnimator.ofInt(mPrams.bottomMargin,0);
            startAnimitor.setDuration(300);
            startAnimitor.setInterpolator(new LinearInterpolator());

            startAnimitor.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mPrams.bottomMargin = (int)animation.getAnimatedValue();
                    llSelectWay.setLayoutParams(mPrams);
                }
            });
        }
        startAnimitor.start();
    }

    // 图片队列值
    private ArrayList<String> img_list = new ArrayList<>();
    /**
     * 上传图片
     */
    private void upImage(String url) {
        // Every file goes in a form part named "files" with media type image/jpg. The callbacks
        // run on an OkHttp background thread, so results reach the UI only through the handler.
        MediaType MEDIA_TYPE_PNG = MediaType.parse("image/jpg");
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < img_list.size(); i++) {
            File file = new File(img_list.get(i));
            builder.addFormDataPart("files", file.getName(), RequestBody.create(MEDIA_TYPE_PNG, file));
        }
        MultipartBody multipartBody = builder.build();
        Request request = new Request.Builder().url(url)
                .post(multipartBody)
                .build();
        OkHttpManager.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                System.out.println("上传失败:e.getLocalizedMessage() = " + e.getLocalizedMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Gson gson = new Gson();
                Type type_upload_image = new TypeToken<UploadImageModel>() {
                }.getType();
                UploadImageModel uploadImageModel = gson.fromJson(response.body().string(), type_upload_image);
                if (uploadImageModel != null) {
                    // State 1 with a non-empty imgUrl leads to the image message being sent, and
                    // state -1 leads to a "发送失败" toast. Any other state, a null model or a network
                    // failure (which is only printed) changes nothing on screen.
                    if (uploadImageModel.getState() == 1) {
                        image_parth = uploadImageModel.getInfo().getImgUrl();
                        if (image_parth != null && !image_parth.isEmpty()){
                            handler.sendEmptyMessage(2);
                        }
                    } else if (uploadImageModel.getState() == -1) {
                        handler.sendEmptyMessage(-1);
                    }
                }
            }

        });
    }


    //设置当前页面的状态
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the listener stops the shared socket, which outlives this screen, from
        // delivering frames to the finished activity's handler.
        if (wsListener != null){
            WsManager.getInstance().getWs().removeListener(wsListener);
        }
        MyApplication.IS_SERVICE_MESSAGE_ACTIVITY = false;
    }
    //按下回退键时退出聊天
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled here and ends the activity itself. After finish it returns
        // false, without passing the key to super.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            exitChart(); //退出聊天页面
            EventBus.getDefault().post(new EventMessage("message_friend"));
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * 退出聊天
     */
    private void exitChart() {
        // The remind frame uses the global MyApplication.user_id and seller_id, not this screen's
        // admin_id and seller_Id. It is skipped entirely when the global user_id is empty.
        Map map = new HashMap();
        if (!MyApplication.user_id.isEmpty()){
            map.put("uid",MyApplication.user_id);
            map.put("sellerId",MyApplication.seller_id);
            map.put("scenes","remind");
            map.put("sourceType",MESSAGE_SOURCETYPE);
            WsManager.getInstance().getWs().sendText(JSON.toJSONString(map).toString());
        }
    }


    //        webSocket的返回结果
    class WsListener extends WebSocketAdapter {

        @Override
        public void onTextMessage(WebSocket websocket, String text) throws Exception {
            super.onTextMessage(websocket, text);

            handler.obtainMessage(0, text).sendToTarget();
            Log.e("com.solrario.yunguo", "message---消息界面返回---" + text);

        }

        @Override
        public void onConnected(WebSocket websocket, Map<String, List<String>> headers) throws Exception {
            super.onConnected(websocket, headers);
            Map<String, String> map = new HashMap<>();
            Log.e("com.solrario.yunguo", "连接成功" + map.get("uid"));
            // A successful connection records CONNECT_SUCCESS and cancels pending reconnect
            // attempts before history is requested.
            WsManager.getInstance().setStatus(WsStatus.CONNECT_SUCCESS);
            WsManager.getInstance().cancelReconnect();
            // Only a screen opened before the socket was up still needs its history; a reconnect
            // after it was loaded would append the same messages again.
            if (!historyRequested) {
                getMessageData();
            }
        }

        @Override
        public void onConnectError(WebSocket websocket, WebSocketException exception) throws Exception {
            // A failed connect and a disconnect both record CONNECT_FAIL and ask WsManager to
            // reconnect. A later success arrives back in onConnected, and historyRequested decides
            // whether history is loaded then.
            super.onConnectError(websocket, exception);
            Log.e("com.solrario.yunguo", "连接错误");
            WsManager.getInstance().setStatus(WsStatus.CONNECT_FAIL);
            WsManager.getInstance().reconnect();
        }

        @Override
        public void onDisconnected(WebSocket websocket, WebSocketFrame serverCloseFrame, WebSocketFrame clientCloseFrame, boolean closedByServer) throws Exception {
            super.onDisconnected(websocket, serverCloseFrame, clientCloseFrame, closedByServer);
            Log.e("com.solrario.yunguo", "断开连接");
            WsManager.getInstance().setStatus(WsStatus.CONNECT_FAIL);
            WsManager.getInstance().reconnect();
        }
    }

}
