#!/usr/bin/env bash
# Android build steps Maven has no plugin for: unpacks the AARs onto the class path, links the
# resources with aapt into R and a resources apk, writes Robolectric's test_config.properties and
# makes the quiz server stand-in's TLS key and trust stores. Called by the pom with the store password.
set -euo pipefail
target=$PWD/target
storepass=$1

unpack() { # $1: folder of .aar files, $2: classes folder
    mkdir -p "$2"
    for aar in "$1"/*.aar; do
        dir=${aar%.aar}
        [ -d "$dir" ] || unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
        done
    done
}
unpack "$target/aar/main" "$target/classes"
unpack "$target/aar/test" "$target/test-classes"

res=() packages=()
for dir in "$target"/aar/main/*/; do
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
    -A src/main/assets -J "$target/generated-sources/r" -F "$target/resources.ap_" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"

config=$target/test-classes/com/android/tools
mkdir -p "$config"
cat > "$config/test_config.properties" <<EOF
android_resource_apk=$target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.fenrira.tebakberhadiahuang
EOF

if [ ! -f "$target/truststore.p12" ]; then
    keytool -genkeypair -keyalg RSA -storetype PKCS12 -alias quiz -validity 3650 \
        -dname CN=quiz-server.example -ext SAN=dns:quiz-server.example,dns:quiz.example,dns:app.example \
        -keystore "$target/quiz-server.p12" -storepass "$storepass" -keypass "$storepass"
    keytool -exportcert -alias quiz -keystore "$target/quiz-server.p12" -storepass "$storepass" \
        -file "$target/quiz-server.cer"
    keytool -importcert -noprompt -alias quiz -file "$target/quiz-server.cer" -storetype PKCS12 \
        -keystore "$target/truststore.p12" -storepass "$storepass"
fi
