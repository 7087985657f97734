"""Writes src/main/AndroidManifest.xml from the components the build compiles (ListComponents over javac's output)."""
import os, subprocess, sys
comps = subprocess.run(['java', '-cp', '/tmp/tools/lc', 'ListComponents', '/work/main/target/classes',
                        open('/tmp/cp.txt').read().strip()], capture_output=True, text=True).stdout.split('\n')
comps = [c.split() for c in comps if c.strip()]
P = 'com.cyveren.running'
def short(n): return n[len(P):] if n.startswith(P + '.') else n
special = {
    P + '.launch.SplashActivity': '''            <intent-filter>
                <action android:name="android.intent.action.MAIN" />
                <category android:name="android.intent.category.LAUNCHER" />
            </intent-filter>''',
    P + '.launch.OpenFromOuterSpalshActivity': '''            <intent-filter>
                <action android:name="android.intent.action.VIEW" />
                <category android:name="android.intent.category.DEFAULT" />
                <category android:name="android.intent.category.BROWSABLE" />
                <data android:scheme="paopao" />
            </intent-filter>''',
    P + '.activity.UriSchemeProcessActivity': '''            <intent-filter>
                <action android:name="android.intent.action.VIEW" />
                <category android:name="android.intent.category.DEFAULT" />
                <category android:name="android.intent.category.BROWSABLE" />
                <data android:host="linkedme" android:scheme="paopao" />
            </intent-filter>''',
    P + '.common.receivers.JPushCustomReceiver': '''            <intent-filter>
                <action android:name="cn.jpush.android.intent.REGISTRATION" />
                <action android:name="cn.jpush.android.intent.MESSAGE_RECEIVED" />
                <action android:name="cn.jpush.android.intent.NOTIFICATION_RECEIVED" />
                <action android:name="cn.jpush.android.intent.NOTIFICATION_OPENED" />
                <action android:name="cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK" />
                <action android:name="cn.jpush.android.intent.CONNECTION" />
                <action android:name="pao_custom_notify_click" />
                <category android:name="com.cyveren.running" />
            </intent-filter>''',
    P + '.common.network.NetWorkConnectReceiver': '''            <intent-filter>
                <action android:name="android.net.conn.CONNECTIVITY_CHANGE" />
            </intent-filter>''',
    P + '.communicate.chat.activity.ConversationActivity': '''            <intent-filter>
                <action android:name="android.intent.action.VIEW" />
                <category android:name="android.intent.category.DEFAULT" />
                <data android:host="com.cyveren.running" android:pathPrefix="/conversation/" android:scheme="rong" />
            </intent-filter>''',
    P + '.run.RunHeartBeatReceiver': '''            <intent-filter>
                <action android:name="com.cyveren.running.run.HEART_BEAT" />
            </intent-filter>''',
}
attrs = {
    P + '.home.activity.MainHomeActivity': ' android:launchMode="singleTask"',
    P + '.run.server.RunJobService': ' android:permission="android.permission.BIND_JOB_SERVICE"',
    P + '.activity.ThirdLaunchActivity': ' android:exported="true"',
    P + '.wxapi.WXPayEntryActivity': ' android:exported="true" android:launchMode="singleTop"',
}
extra = [('service', 'com.today.step.lib.TodayStepService')]
perms = ['INTERNET', 'ACCESS_NETWORK_STATE', 'ACCESS_WIFI_STATE', 'ACCESS_FINE_LOCATION', 'ACCESS_COARSE_LOCATION',
         'ACCESS_BACKGROUND_LOCATION', 'WRITE_EXTERNAL_STORAGE', 'READ_EXTERNAL_STORAGE', 'CAMERA', 'RECORD_AUDIO',
         'READ_PHONE_STATE', 'READ_CONTACTS', 'WAKE_LOCK', 'FOREGROUND_SERVICE', 'VIBRATE']
out = ['<?xml version="1.0" encoding="utf-8"?>',
       '<manifest xmlns:android="http://schemas.android.com/apk/res/android"',
       '    package="com.cyveren.running"', '    android:versionCode="1"', '    android:versionName="1.0.0">', '',
       '    <uses-sdk android:minSdkVersion="19" android:targetSdkVersion="28" />', '']
out += ['    <uses-permission android:name="android.permission.%s" />' % p for p in perms]
out += ['', '    <application', '        android:name=".common.core.RunningApplication"', '        android:icon="@mipmap/ic_launcher"',
        '        android:label="@string/app_name"', '        android:theme="@style/AppTheme"', '        android:usesCleartextTraffic="true">']
for kind, name in comps + extra:
    body = special.get(name)
    a = attrs.get(name, '')
    if body:
        out.append('        <%s android:name="%s"%s>' % (kind, short(name), a)); out.append(body); out.append('        </%s>' % kind)
    else:
        out.append('        <%s android:name="%s"%s />' % (kind, short(name), a))
out += ['        <provider', '            android:name="android.support.v4.content.FileProvider"',
        '            android:authorities="com.cyveren.running.provider"', '            android:exported="false"',
        '            android:grantUriPermissions="true">', '            <meta-data', '                android:name="android.support.FILE_PROVIDER_PATHS"',
        '                android:resource="@xml/file_paths" />', '        </provider>']
out += ['    </application>', '</manifest>', '']
open('/work/main/src/main/AndroidManifest.xml', 'w').write('\n'.join(out))
print(len(comps), 'components')
