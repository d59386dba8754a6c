#!/usr/bin/env bash
# The Android steps of the Maven build (pom.xml calls them):
#   resources <build dir> <framework-res.apk>: unpack the AARs that the dependency plugin copied, put
#       their classes on the class path, and run aapt over src/main/res and each AAR's res for R
#       (the app's and each library's package) and the resource APK Robolectric reads.
#   compile <build dir>: kotlinc (1.7.21 embeddable, with kotlinx.android.synthetic) over the Kotlin
#       and Java sources, then javac over the Java sources; files named in staging.txt stay out.
set -euo pipefail
cd "$(dirname "$0")/.."
step=$1 out=$(realpath -m --relative-to=. "$2")

unpack() { # unpack <aar dir> <classes dir>: each AAR into $out/aar/x/<name>, its jars into <classes dir>
  local aar name
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    rm -rf "$out/aar/x/$name" && mkdir -p "$out/aar/x/$name"
    (cd "$out/aar/x/$name" && jar xf "$(realpath "$OLDPWD/$aar")")
    for jar in "$out/aar/x/$name"/classes.jar "$out/aar/x/$name"/libs/*.jar; do
      [ -e "$jar" ] && (cd "$2" && jar xf "$(realpath "$OLDPWD/$jar")" && rm -rf META-INF/MANIFEST.MF)
    done
  done
  return 0
}

case $step in
resources)
  rm -rf "$out/aar-classes" "$out/provided-classes"
  unpack "$out/aar/app" "$out/aar-classes"
  unpack "$out/aar/provided" "$out/provided-classes"
  unpack "$out/aar/test" "$out/test-classes"
  res=() pkgs=()
  for aar in "$out"/aar/app/*.aar; do
    d="$out/aar/x/$(basename "$aar" .aar)"
    case $(basename "$aar") in support-compat-*) continue ;; esac # classes only (grantor's PermissionChecker); its attrs clash with androidx core's
    [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  done
  [ -d src/main/assets ] && res+=(-A src/main/assets)
  rm -rf "$out/generated-sources/r" && mkdir -p "$out/generated-sources/r"
  aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I "$3" -J "$out/generated-sources/r" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -F "$out/resources.ap_"
  rm -rf "$out/aar/app" "$out/aar/provided" "$out/aar/test" # copied afresh by each build, so none stays stale
  ;;
compile)
  cp="$(cat "$out/classpath.txt"):$out/provided-classes"
  rm -rf "$out/classes" && mkdir -p "$out/classes" && cp -r "$out/aar-classes/." "$out/classes/"
  {
    find src/main/java stubs/java -type f \( -name '*.kt' -o -name '*.java' \) 2>/dev/null | sort \
      | grep -vxFf <(sed -e '/^#/d' -e '/^$/d' -e 's|^|src/main/java/|' staging.txt) || true
    find "$out/generated-sources/r" -name '*.java'
  } > "$out/sources.txt"
  if grep -q '\.kt$' "$out/sources.txt"; then
    {
      echo "-no-stdlib -Xskip-metadata-version-check -jvm-target 1.8 -nowarn -Xnullability-annotations=@android.annotation:ignore"
      echo "-cp \"$cp:$out/classes\" -d \"$out/classes\""
      echo "-Xplugin=\"$out/kotlinc-plugin/kotlin-android-extensions.jar\""
      echo "-P plugin:org.jetbrains.kotlin.android:package=com.pelnemex.manage.org"
      echo "-P \"plugin:org.jetbrains.kotlin.android:variant=main;$PWD/src/main/res\""
      sed 's/.*/"&"/' "$out/sources.txt"
    } > "$out/kotlinc.args"
    java -Xmx6g -cp "$out/kotlinc/*" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler "@$out/kotlinc.args"
  fi
  grep '\.java$' "$out/sources.txt" | sed 's/.*/"&"/' > "$out/javac.files"
  javac -nowarn -encoding UTF-8 -source 1.8 -target 1.8 -Xlint:none -Xmaxerrs 100000 \
    -cp "$cp:$out/classes" -d "$out/classes" "@$out/javac.files"
  ;;
esac
