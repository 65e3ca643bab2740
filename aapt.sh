#!/bin/bash
# AAR classes into target/classes; aapt makes R and the resources apk.
set -e
cd target
for a in dependency/*.aar; do
  unzip -qo $a -d ${a%.aar}
  unzip -qo ${a%.aar}/classes.jar -d classes -x 'META-INF/*'
done
mkdir -p r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $(printf -- '-S %s ' dependency/*/res) \
  -A ../src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J r -F resources.apk \
  --extra-packages android.support.v7.appcompat:android.support.compat:android.support.coordinatorlayout
