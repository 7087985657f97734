// Stand-in for the Aliyun OSS Android SDK's OSSCredentialProvider (plain stand-in).
package com.alibaba.sdk.android.oss.common.auth;

public interface OSSCredentialProvider {
}
