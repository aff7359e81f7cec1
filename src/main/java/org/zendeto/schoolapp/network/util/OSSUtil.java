/*
 * Uploads bitmaps and local files to an Alibaba Cloud OSS bucket and reports each upload's
 * resulting URL. Both upload paths build an OSSClient against OSS_ENDPOINT with a federation
 * credential provider. That provider fetches an STS token from the backend through Retrofit and
 * caches it in the static ossFederationToken. It stores the fetch time in SharedPreferences under
 * "oss_token_update_time", so every provider reuses and refreshes the same token. Bitmaps are
 * JPEG-compressed at a quality chosen from their in-memory size and get a generated key, while
 * files keep the caller's key. Result URLs are built as endpoint/bucket/objectKey, which relies on
 * the path-prefix client configuration.
 */
package org.zendeto.schoolapp.network.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.orhanobut.logger.Logger;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.zendeto.schoolapp.common.manager.UserManager;
import org.zendeto.schoolapp.entity.common.ImageTokenEntity;
import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.network.RetrofitService;
import org.zendeto.schoolapp.util.GlobalUtil;
import org.zendeto.schoolapp.util.SharePreferenceUtil;
import org.zendeto.schoolapp.util.ValidationUtil;

public class OSSUtil {

    // OSS访问地址，取系统属性 schoolapp.oss.endpoint，默认本机后台服务的 /oss
    public static final String OSS_ENDPOINT = System.getProperty("schoolapp.oss.endpoint", "http://127.0.0.1:18089/oss");
    // 临时凭证过期时间
    private static final long EXPIRE_TIME = 180000L; // 有效期3分钟
    public static final String BUDKET_NAME = "example-upload-bucket";
    /**
     * Token shared by every provider this class creates. It is replaced only after a successful
     * fetch.
     */
    private static OSSFederationToken ossFederationToken;

    /**
     * Work runs on a new thread, and the listener is called once per async completion with the
     * cumulative success and failure lists. A caller can therefore tell the batch is done when the
     * two sizes add up to photoList.size(). An empty list never triggers the listener.
     */
    public static void uploadImgs(final List<Bitmap> photoList, final OnImgsCompleteListener callback) {
        final Context context = GlobalUtil.mContext;
        // The SDK calls this provider whenever it needs credentials.
        OSSCredentialProvider credentialProvider = new OSSFederationCredentialProvider() {
            @Override
            public OSSFederationToken getFederationToken() {
                long currentTime = System.currentTimeMillis();
                // With no stored time the default is the current time, so the difference is 0 and
                // only a missing token triggers a fetch. The cast needs the stored value to be a
                // Long, which the put below writes.
                long lastGenTokenTime = (Long) SharePreferenceUtil.get(context, "oss_token_update_time", System.currentTimeMillis());
                // For example, a token fetched at time t is reused at t+179999 ms and refetched at
                // t+180000 ms.
                if (ossFederationToken == null || (currentTime - lastGenTokenTime) >= EXPIRE_TIME) {
                    try {
                        // execute() blocks the calling thread. Retrofit's body() is null for an
                        // unsuccessful HTTP response, and then the previous token, possibly null,
                        // is returned.
                        ResultEntity<ImageTokenEntity> result = RetrofitService.getInstance().getRetrofitApi().getPrivateToken(UserManager.instance.getUserToken()).execute().body();
                        if (result != null) {
                            List<ImageTokenEntity> imageTokenEntityList = result.getData();
                            if (!ValidationUtil.isEmpty(imageTokenEntityList)) {
                                // Only the first entry of the returned list is used. EXPIRE_TIME
                                // is passed as the token's expiration argument.
                                ossFederationToken = new OSSFederationToken(imageTokenEntityList.get(0).getAccessKeyId(), imageTokenEntityList.get(0).getAccessKeySecret(), imageTokenEntityList.get(0).getStsToken(), EXPIRE_TIME);
                                // The time is written only after a successful fetch, so a failed
                                // attempt leaves the old time and the next call tries again.
                                SharePreferenceUtil.put(context, "oss_token_update_time", System.currentTimeMillis());
                            }

                        }
                    } catch (IOException e) {
                        // After a network error the provider still returns the previous token,
                        // which may be null.
                        Logger.e("getFederationToken：" + e.getLocalizedMessage());
                    }

                }
                Logger.e("ossFederationToken:" + (ossFederationToken != null));
                return ossFederationToken;
            }
        };
        new Thread(new Runnable() {
            @Override
            public void run() {
                ObjectMetadata metadata = new ObjectMetadata();
                metadata.setContentType("image/jpeg");
                // The second setContentType replaces the first, so the metadata sent says
                // application/octet-stream.
                metadata.setContentType("application/octet-stream");
                // All async callbacks of this batch share these lists, and both are guarded by
                // successlist's monitor.
                final List<String> successlist = new ArrayList<>();
                final List<String> failList = new ArrayList<>();
                for (int i = 0; i < photoList.size(); i++) {
                    long time = System.currentTimeMillis();
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMM");
                    // The key is yyyyMM/<millis>.jpg, taken from the local clock in the default
                    // time zone. Two images handled within the same millisecond get the same key.
                    String objectKey = simpleDateFormat.format(new Date(new Long(time))) + "/" + time + ".jpg";
                    byte[] imgBytes = Bitmap2Bytes(photoList.get(i));

                    // Each image gets a new client, but all of them share the one credential
                    // provider.
                    OSS oss = new OSSClient(context.getApplicationContext(), OSS_ENDPOINT, credentialProvider, clientConfiguration());
                    final PutObjectRequest put = new PutObjectRequest(BUDKET_NAME, objectKey, imgBytes);
                    put.setMetadata(metadata);
                    try {
                        // putObject blocks this thread until the upload finishes. Its exceptions
                        // are only printed, and the loop continues.
                        oss.putObject(put);
                    } catch (ClientException e) {
                        e.printStackTrace();
                    } catch (ServiceException e) {
                        e.printStackTrace();
                    }
                    put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                        @Override
                        public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                        }
                    });
                    // asyncPutObject submits the request again and reports through the listener.
                    // The loop does not wait for it.
                    oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                            String aliPath = formAliPath(request);
                            Logger.e("成功url" + aliPath);
                            // The listener receives the live shared lists, not copies, while the
                            // lock is held.
                            synchronized (successlist) {
                                successlist.add(aliPath);
                                callback.imgsComplete(successlist, failList);
                            }
                        }

                        @Override
                        public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                            String aliPath = formAliPath(request);

                            Logger.e("失败url" + aliPath);
                            synchronized (successlist) {
                                failList.add(aliPath);
                                callback.imgsComplete(successlist, failList);
                            }
                            if (clientExcepion != null) {
                                // 本地异常如网络异常等
                                clientExcepion.printStackTrace();
                            }
                            if (serviceException != null) {
                                // 服务异常
                                Logger.e(serviceException.getErrorCode());
                                Logger.e(serviceException.getRequestId());
                                Logger.e(serviceException.getHostId());
                                Logger.e(serviceException.getRawMessage());
                            }
                        }
                    });
                }

            }
        }).start();


    }

    /**
     * 按bitmap大小选择JPEG压缩质量并转为字节数组
     *
     * @param bitmap
     * @return
     */
    public static byte[] Bitmap2Bytes(Bitmap bitmap) {
        int quality;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Thresholds apply to getBitmapSize in whole KiB via integer division: under 800 gives
        // quality 100, 800–1599 gives 70, 1600–2399 gives 50, and anything larger gives 30. For
        // example, a 1000x1000 ARGB_8888 bitmap holds 4,000,000 bytes (3906 KiB), so it gets 30. A
        // bitmap of 819,199 bytes is 799 KiB and keeps 100. Pixel dimensions are never changed.
        if (getBitmapSize(bitmap) / 1024 < 800) {
            quality = 100;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        } else if (getBitmapSize(bitmap) / 1024 >= 800 && getBitmapSize(bitmap) / 1024 < 1600) {
            quality = 70;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        } else if (getBitmapSize(bitmap) / 1024 >= 1600 && getBitmapSize(bitmap) / 1024 < 2400) {
            quality = 50;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        } else {
            quality = 30;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        return baos.toByteArray();
    }

    /**
     * 获取当前bitmap大小
     *
     * @param bitmap
     * @return
     */
    public static int getBitmapSize(Bitmap bitmap) {
        // From API 19 this is the allocation size, which can exceed the pixel data for a reused
        // bitmap. API 12–18 uses getByteCount, and older versions use rowBytes × height.
        if (Build.VERSION.SDK_INT >= 19) {
            return bitmap.getAllocationByteCount();
        }
        if (Build.VERSION.SDK_INT >= 12) {
            return bitmap.getByteCount();
        }
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    /**
     * For example, key a/b.jpg yields OSS_ENDPOINT + "/" + BUDKET_NAME + "/a/b.jpg". This holds
     * only if the request URL really keeps the endpoint path, which clientConfiguration enables.
     */
    private static String formAliPath(PutObjectRequest request) {
        // 地址的路径（如 /oss）保留，桶名在路径中：endpoint/桶名/objectKey
        return OSS_ENDPOINT + "/" + request.getBucketName() + "/" + request.getObjectKey();
    }

    private static ClientConfiguration clientConfiguration() {
        ClientConfiguration conf = new ClientConfiguration();
        // Makes the SDK keep the path segment of OSS_ENDPOINT in request URLs rather than dropping
        // it.
        conf.setCustomPathPrefixEnable(true);
        return conf;
    }

    public interface OnImgsCompleteListener {

        void imgsComplete(List<String> successList, List<String> failList);

    }


    /**
     * Returns at once, and every listener call comes from the SDK's callbacks. callback may be
     * null, and each call site checks for that.
     */
    public static void uploadFile(Context context, final String filePath, String objectKey, final OnFileUpLoadListener callback) {
        // Each call builds a new provider, but the cached token and its timestamp are shared.
        OSSCredentialProvider ossCredentialProvider = getOSSCredentialProvider(context);
        OSS oss = new OSSClient(context.getApplicationContext(), OSS_ENDPOINT, ossCredentialProvider, clientConfiguration());


        // The SDK reads the file at filePath, and objectKey is used unchanged.
        final PutObjectRequest put = new PutObjectRequest(BUDKET_NAME, objectKey, filePath);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                if (callback != null) {
                    callback.onProgress(currentSize, totalSize);
                }
            }
        });
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                String aliPath = formAliPath(request);
                if (callback != null) {
                    callback.onSuccess(aliPath, filePath);
                }

            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // A client-side failure such as a network error prints a stack trace and calls
                // onFailure with a null code and the exception message.
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                    if (callback != null) {
                        callback.onFailure(null, clientExcepion.getMessage());
                    }
                }
                // If both exceptions are set, the listener receives two onFailure calls, the
                // client-side one first.
                if (serviceException != null) {
                    // 服务异常
                    if (callback != null) {
                        callback.onFailure(serviceException.getErrorCode(), serviceException.getRawMessage());
                    }
                }

            }
        });


    }

    /**
     * Follows the same refresh rules as the provider inside uploadImgs. The only difference is
     * that an IOException shows a toast instead of being logged.
     */
    public static OSSCredentialProvider getOSSCredentialProvider(final Context context) {
        OSSCredentialProvider credentialProvider = new OSSFederationCredentialProvider() {
            @Override
            public OSSFederationToken getFederationToken() {
                long currentTime = System.currentTimeMillis();
                long lastGenTokenTime = (Long) SharePreferenceUtil.get(context, "oss_token_update_time", System.currentTimeMillis());
                if (ossFederationToken == null || (currentTime - lastGenTokenTime) >= EXPIRE_TIME) {
                    try {
                        ResultEntity<ImageTokenEntity> result = RetrofitService.getInstance().getRetrofitApi().getPrivateToken(UserManager.instance.getUserToken()).execute().body();
                        if (result != null) {
                            List<ImageTokenEntity> imageTokenEntityList = result.getData();
                            if (!ValidationUtil.isEmpty(imageTokenEntityList)) {
                                ossFederationToken = new OSSFederationToken(imageTokenEntityList.get(0).getAccessKeyId(), imageTokenEntityList.get(0).getAccessKeySecret(), imageTokenEntityList.get(0).getStsToken(), EXPIRE_TIME);
                                SharePreferenceUtil.put(context, "oss_token_update_time", System.currentTimeMillis());
                            }


                        }
                    } catch (IOException e) {
                        // After the toast the previous token, possibly null, is still returned.
                        ToastUtil.toastShortMessage(e.getLocalizedMessage());
                    }

                }
                return ossFederationToken;
            }
        };

        return credentialProvider;
    }

    /**
     * Used by uploadFile. onProgress forwards the SDK's byte counts, onSuccess gives the URL built
     * by formAliPath plus the original path, and onFailure gets a null code for client-side
     * errors.
     */
    public interface OnFileUpLoadListener {
        void onProgress(long currentSize, long totalSize);

        void onSuccess(String url, String localPath);

        void onFailure(String serviceExceptionCode, String rawMessage);
    }


    public interface OnFileDownLoadListener {
        void onDownloadSuccess(String url, String localPath);

        void onDownloadFailure(String serviceExceptionCode);
    }


}
