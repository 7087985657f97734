// Stand-in for the Aliyun OSS Android SDK's com.alibaba.sdk.android.oss.OSSClient (plain stand-in, no Aliyun server): an
// upload is stored on the device, in the context's cache folder "oss", as <bucket>/<object key>; the callbacks get
// the request back (its key names the stored object) on a worker thread, as with the real client.
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class OSSClient {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(5);

    private final File root;
    private final String endpoint;
    private final OSSCredentialProvider credentialProvider;
    private final ClientConfiguration configuration;

    /**
     * The endpoint, credential provider and configuration are only kept and never read. The real
     * client uses them to connect to that endpoint and sign its requests. This one never connects.
     */
    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider, ClientConfiguration conf) {
        this.root = new File(context.getCacheDir(), "oss");
        this.endpoint = endpoint;
        this.credentialProvider = credentialProvider;
        this.configuration = conf;
    }

    /** The folder the given bucket's objects are stored in. */
    private File getBucketFolder(String bucketName) {
        return new File(root, bucketName);
    }

    /** Stores the object and answers its ETag; reports progress as the bytes are copied. */
    public PutObjectResult putObject(PutObjectRequest request) throws ClientException {
        // Only ClientException can be thrown here. The real putObject also throws ServiceException
        // for errors the OSS server reports, which cannot arise without a server.
        if (request.getBucketName() == null || request.getObjectKey() == null || request.getObjectKey().isEmpty()) {
            throw new ClientException("bucket name and object key are required", null);
        }
        File target = new File(getBucketFolder(request.getBucketName()), request.getObjectKey());
        try {
            if (!target.getCanonicalPath().startsWith(getBucketFolder(request.getBucketName()).getCanonicalPath() + File.separator)) {
                throw new ClientException("object key leaves the bucket: " + request.getObjectKey(), null);
            }
            File parent = target.getParentFile();
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                throw new ClientException("cannot make " + parent, null);
            }
            long total;
            InputStream in;
            if (request.getUploadData() != null) {
                total = request.getUploadData().length;
                in = new ByteArrayInputStream(request.getUploadData());
            } else if (request.getUploadFilePath() != null) {
                File source = new File(request.getUploadFilePath());
                total = source.length();
                in = new FileInputStream(source);
            } else {
                throw new ClientException("nothing to upload", null);
            }
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            long done = 0;
            try (InputStream input = in; OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = input.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    md5.update(buffer, 0, read);
                    done += read;
                    if (request.getProgressCallback() != null) {
                        request.getProgressCallback().onProgress(request, done, total);
                    }
                }
            }
            StringBuilder eTag = new StringBuilder();
            for (byte b : md5.digest()) {
                eTag.append(String.format("%02X", b));
            }
            return new PutObjectResult(eTag.toString());
        } catch (IOException e) {
            throw new ClientException(e.getMessage(), e);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public OSSAsyncTask<PutObjectResult> asyncPutObject(final PutObjectRequest request,
            final OSSCompletedCallback<PutObjectRequest, PutObjectResult> completedCallback) {
        return new OSSAsyncTask<>(EXECUTOR.submit(new Callable<PutObjectResult>() {
            @Override
            public PutObjectResult call() {
                try {
                    PutObjectResult result = putObject(request);
                    if (completedCallback != null) {
                        completedCallback.onSuccess(request, result);
                    }
                    return result;
                } catch (ClientException e) {
                    if (completedCallback != null) {
                        completedCallback.onFailure(request, e, null);
                    }
                    return null;
                }
            }
        }));
    }
}
