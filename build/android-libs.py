#!/usr/bin/env python3
"""Unpacks the AARs in target/aars and compiles the app's resources with Debian's aapt.

Classes of every AAR go to target/aar-classes and target/classes; the library resources are
rewritten where aapt v1 (framework-res API 29) can't read them; aapt then writes the R classes
to target/generated-sources/r and the resource APK Robolectric reads to target/app-resources.ap_.
Usage: android-libs.py FRAMEWORK_RES_APK
"""
import glob, os, re, shutil, subprocess, sys, zipfile

TARGET = "target"
UNPACK = os.path.join(TARGET, "aar")
CLASSES = os.path.join(TARGET, "aar-classes")


def unpack():
    for folder in (UNPACK, CLASSES):
        shutil.rmtree(folder, ignore_errors=True)
        os.makedirs(folder)
    libraries = []
    for aar in sorted(glob.glob(os.path.join(TARGET, "aars", "*.aar"))):
        name = os.path.basename(aar)[:-4]
        folder = os.path.join(UNPACK, name)
        with zipfile.ZipFile(aar) as archive:
            archive.extractall(folder)
        for jar in [os.path.join(folder, "classes.jar")] + glob.glob(os.path.join(folder, "libs", "*.jar")):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as archive:
                    for member in archive.namelist():
                        if member.endswith(".class") and not member.startswith("META-INF"):
                            archive.extract(member, CLASSES)
        manifest = open(os.path.join(folder, "AndroidManifest.xml"), encoding="utf-8").read()
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        libraries.append((folder, package))
    shutil.copytree(CLASSES, os.path.join(TARGET, "classes"), dirs_exist_ok=True)
    return libraries


def version_above_29(folder_name):
    match = re.search(r"-v(\d+)(-|$)", folder_name)
    return match is not None and int(match.group(1)) > 29


def rewrite_values(text):
    macros = dict(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', text)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
    text = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', text)
    text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')

    def dedupe(styleable):
        seen = set()

        def keep(match):
            if match.group(1) in seen:
                return ""
            seen.add(match.group(1))
            return match.group(0)
        return re.sub(r'\s*<attr name="(android:[^"]+)"\s*/>', keep, styleable.group(0))
    text = re.sub(r"<declare-styleable.*?</declare-styleable>", dedupe, text, flags=re.S)
    return text, macros


def copy_resources(folder):
    source = os.path.join(folder, "res")
    if not os.path.isdir(source):
        return None
    out = os.path.join(folder, "res-aapt")
    os.makedirs(out)
    macros = {}
    for sub in sorted(os.listdir(source)):
        if version_above_29(sub):
            continue
        os.makedirs(os.path.join(out, sub), exist_ok=True)
        for name in os.listdir(os.path.join(source, sub)):
            path = os.path.join(source, sub, name)
            target = os.path.join(out, sub, name)
            if not name.endswith(".xml"):
                shutil.copy(path, target)
                continue
            text = open(path, encoding="utf-8").read()
            if sub.startswith("values"):
                text, found = rewrite_values(text)
                macros.update(found)
            else:
                text = text.replace('"@id/', '"@+id/')
            open(target, "w", encoding="utf-8").write(text)
    if macros:
        for path in glob.glob(os.path.join(out, "*", "*.xml")):
            text = open(path, encoding="utf-8").read()
            replaced = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], text)
            if replaced != text:
                open(path, "w", encoding="utf-8").write(replaced)
    return out


def main():
    framework = sys.argv[1]
    libraries = unpack()
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay",
               "-M", "src/main/AndroidManifest.xml", "-I", framework,
               "-J", os.path.join(TARGET, "generated-sources", "r"),
               "-F", os.path.join(TARGET, "app-resources.ap_"), "-S", "src/main/res"]
    for folder, _ in libraries:
        res = copy_resources(folder)
        if res and os.listdir(res):
            command += ["-S", res]
    command += ["--extra-packages", ":".join(sorted({package for _, package in libraries}))]
    os.makedirs(os.path.join(TARGET, "generated-sources", "r"), exist_ok=True)
    subprocess.run(command, check=True)


if __name__ == "__main__":
    main()
