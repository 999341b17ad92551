#!/usr/bin/env python3
"""Maven's generate-sources step (pom.xml): puts the AARs' classes on the class path (target/classes), rewrites their
resources for Debian's aapt v1, runs aapt (R classes and target/resources.ap_ for Robolectric), and copies the compile
set into target/src: src/main/java less the files named in excluded-sources.txt, and stubs/."""
import glob, os, re, shutil, struct, subprocess, zipfile

TARGET = 'target'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_R_PACKAGES = ['com.torralio.android.account', 'com.torralio.android.common', 'com.torralio.android.imageviewer', 'com.torralio.androidapp', 'com.appsflyer', 'fr.torralio.cmp', 'unnamed']


def unzip_aars():
    """Each AAR once into target/aar/NAME; its classes.jar and libs/*.jar into target/classes."""
    packages = []
    for aar in sorted(glob.glob(f'{TARGET}/aars/*.aar')):
        dest = f'{TARGET}/aar/' + os.path.basename(aar)[:-4]
        if not os.path.isdir(dest):
            with zipfile.ZipFile(aar) as z:
                z.extractall(dest)
            for jar in [f'{dest}/classes.jar'] + glob.glob(f'{dest}/libs/*.jar'):
                if os.path.isfile(jar):
                    with zipfile.ZipFile(jar) as z:
                        names = [n for n in z.namelist() if not n.startswith('META-INF/MANIFEST')]
                        z.extractall(f'{TARGET}/classes', names)
                    if 'dagger-android-support' in dest:
                        for name in names:
                            if name.endswith('.class'):
                                jetify(f'{TARGET}/classes/{name}')
            if os.path.isdir(f'{dest}/res'):
                rewrite_res(f'{dest}/res')
        manifest = open(f'{dest}/AndroidManifest.xml', encoding='utf-8').read()
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        if os.path.isfile(f'{dest}/R.txt') and os.path.getsize(f'{dest}/R.txt'):
            # the support library 28 declares AndroidX's attributes again in other formats: its R comes from AndroidX's res
            support = os.path.basename(dest).endswith('-28.0.0')
            packages.append((package, None if support else f'{dest}/res'))
    return packages


JETIFIED = {'android/support/v4/app/Fragment': 'androidx/fragment/app/Fragment',
            'android/support/v4/app/DialogFragment': 'androidx/fragment/app/DialogFragment',
            'android/support/v4/app/FragmentActivity': 'androidx/fragment/app/FragmentActivity',
            'android/support/v7/app/AppCompatActivity': 'androidx/appcompat/app/AppCompatActivity',
            'android/support/v7/app/AppCompatDialogFragment': 'androidx/appcompat/app/AppCompatDialogFragment'}
CONSTANT_SIZES = {3: 5, 4: 5, 5: 9, 6: 9, 7: 3, 8: 3, 9: 5, 10: 5, 11: 5, 12: 5, 15: 4, 16: 3, 17: 5, 18: 5, 19: 3, 20: 3}


def jetify(path):
    """dagger-android-support 2.23.2 is built on the support library; the code uses it with AndroidX fragments, as
    Jetifier gave it: the class names in its constant pools are rewritten to AndroidX's."""
    data = open(path, 'rb').read()
    out, count, i, k = bytearray(data[:10]), struct.unpack('>H', data[8:10])[0], 10, 1
    while k < count:
        tag = data[i]
        if tag == 1:
            length = struct.unpack('>H', data[i + 1:i + 3])[0]
            text = data[i + 3:i + 3 + length].decode('utf-8', 'surrogatepass')
            for old, new in JETIFIED.items():
                text = new if text == old else text.replace(f'L{old};', f'L{new};')
            text = text.encode('utf-8', 'surrogatepass')
            out += bytes([1]) + struct.pack('>H', len(text)) + text
            i += 3 + length
        else:
            out += data[i:i + CONSTANT_SIZES[tag]]
            i += CONSTANT_SIZES[tag]
        k += 2 if tag in (5, 6) else 1
    open(path, 'wb').write(bytes(out + data[i:]))


def rewrite_res(res):
    """What only aapt2 reads, in the forms aapt v1 takes (GUIDE §5)."""
    for folder in glob.glob(f'{res}/*'):
        if re.search(r'-v3[1-5]\b', os.path.basename(folder)):
            shutil.rmtree(folder)
    files = glob.glob(f'{res}/*/*.xml')
    macros = {}
    for path in glob.glob(f'{res}/values*/*.xml'):
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(path, encoding='utf-8').read()):
            macros[name] = value.strip()
    for path in files:
        text = open(path, encoding='utf-8').read()
        new = text
        for _ in range(3):
            new = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), new)
        new = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', new)
        new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
        new = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', new)
        new = re.sub(r'<dimen name="([^"]+)">(-?[\d.]+%p?)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', new)
        new = re.sub(r'<attr name="android:lStar"\s*/>', '<attr name="android_lStar" format="float"/>', new)
        new = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', new)
        new = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r'<attr \1', new)
        new = re.sub(r'\s+android:lStar="[^"]*"', '', new)
        new = re.sub(r'"@id/', '"@+id/', new)
        if new != text:
            open(path, 'w', encoding='utf-8').write(new)


def copy_sources():
    excluded = set()
    for line in open('excluded-sources.txt', encoding='utf-8'):
        line = line.split('#')[0].strip()
        if line:
            excluded.add(line)
    src = f'{TARGET}/src'
    shutil.rmtree(src, ignore_errors=True)
    for root, base in (('src/main/java', True), ('stubs', False)):
        for folder, _, names in os.walk(root):
            for name in names:
                path = os.path.join(folder, name)
                rel = os.path.relpath(path, root)
                if base and rel in excluded or not name.endswith(('.java', '.kt')):
                    continue
                os.makedirs(os.path.join(src, os.path.dirname(rel)), exist_ok=True)
                shutil.copy2(path, os.path.join(src, rel))


def run_aapt(aar_res):
    packages = APP_R_PACKAGES + sorted({p for p, _ in aar_res})
    command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
               '-M', 'src/main/AndroidManifest.xml', '-S', 'src/main/res']
    for _, res in aar_res:
        if res and os.path.isdir(res):
            command += ['-S', res]
    if os.path.isdir('src/main/assets'):
        command += ['-A', 'src/main/assets']
    command += ['-I', FRAMEWORK, '--extra-packages', ':'.join(packages), '-J', f'{TARGET}/src', '-F', f'{TARGET}/resources.ap_']
    subprocess.run(command, check=True)


if __name__ == '__main__':
    os.makedirs(f'{TARGET}/classes', exist_ok=True)
    aar_res = unzip_aars()
    copy_sources()
    run_aapt(aar_res)
