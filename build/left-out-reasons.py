#!/usr/bin/env python3
"""Writes README's section "Files left out of the build": each line of excluded-sources.txt with its reason (a second
copy of a built class; another version that nothing calls; else the gaps that keep it from compiling: missing classes
and resources, and the files it needs that are left out). Run from the project's root after the list changes."""
import os, re, sys, zipfile, glob, collections
SRC = 'src/main/java'
MISSING_TYPES = '../shared/analysis/missing-types.tsv'
NOTHING_CALLS = 'other version, nothing calls it'
# Files that stay out for another reason than a gap (found while joining the current code).
OTHER_VERSION = {
    'unnamed/ClickDispatcherArticleOptions.kt': 'moved out of a merged class (its other kinds are built): no click or posting site in the build makes these kinds, and their targets are not in the sources',
    'unnamed/ViewClickDispatcherOtherSites.kt': 'moved out of a merged class (its other kinds are built): no click or posting site in the build makes these kinds, and their targets are not in the sources',
    'unnamed/SwitchRunnableOtherSites.kt': 'moved out of a merged class (its other kinds are built): no click or posting site in the build makes these kinds, and their targets are not in the sources',
    'unnamed/MultiFactoryOtherKinds.java': 'moved out of a merged class (kind 10, the selection\'s card renderer, is built in unnamed/MultiFactory.java): no caller in the build makes these kinds, and their targets are not in the sources',
    'unnamed/RatingChoiceClickListener.java': 'written from the older rating card (its second question and flip) for unnamed/AppRatingView.java, which waits on the full list unnamed/ArticleListAdapter.kt (missing row views and holders, the article fields ArticleCardViewHolder reads)',
    'unnamed/FlipAnimatorListener.java': 'written from the older rating card (its second question and flip) for unnamed/AppRatingView.java, which waits on the full list unnamed/ArticleListAdapter.kt (missing row views and holders, the article fields ArticleCardViewHolder reads)',
    'unnamed/AppRatingView.java': 'rating card of the selected-articles list: compiles against the graph, but reads the list adapter unnamed/ArticleListAdapter.kt, which is left out (missing row views and holders, the article fields ArticleCardViewHolder reads)',
    'unnamed/SurveyClickListener.java': 'survey card of the selected-articles list: compiles against the graph, but reads the list adapter unnamed/ArticleListAdapter.kt, which is left out (missing row views and holders, the article fields ArticleCardViewHolder reads)',
    'unnamed/ErrorMapperRoles.kt': 'moved out of the merged ErrorMapper (its error-mapping half is built): about ten unrelated interfaces and twenty missing types, and nothing uses them',
    'fr/torralio/editorial/features/pager/EditorialArticleConfiguration.kt': 'older top-level copy of a class nested in EditorialConfiguration.kt',
    'fr/torralio/editorial/features/pager/EditorialRubricConfiguration.kt': NOTHING_CALLS,
    'fr/torralio/editorial/features/pager/EditorialTabConfiguration.kt': 'older top-level copy of a class nested in EditorialConfiguration.kt',
    'fr/torralio/editorial/features/pager/EditorialWebviewConfiguration.kt': 'older top-level copy of a class nested in EditorialConfiguration.kt',
    'com/torralio/morning/editorial/di/EditorialArticleActivityModule.kt': NOTHING_CALLS,
    'com/torralio/morning/editorial/di/EditorialArticleViewModelFactory.kt': NOTHING_CALLS,
    'fr/torralio/audio_player/ui/view/MiniPlayerView.kt': 'older copy of fr/torralio/audioplayer/ui/view/MiniPlayerView.kt',
    'fr/torralio/audio_player/ui/view/TrackDataView.kt': 'older copy of fr/torralio/audioplayer/ui/view/TrackDataView.kt',
    'unnamed/PlayerListener2.java': "copy of ExoPlayer's Player.Listener, which the build takes from the library",
    'unnamed/SkipSilenceAudioProcessor.java': 'copy of ExoPlayer internals; nothing calls it',
    'unnamed/WorkflowEventHandler.kt': 'nothing calls it (the loading screen goes through LoadingScreenStateCallback)',
    'com/torralio/morning/AppWorkflowManager.kt': 'older copy of refonte/application/services/AppWorkflowManager.kt',
    'com/torralio/morning/AppWorkflowManagerImpl.kt': 'older copy of refonte/application/services/AppWorkflowManagerImpl.kt',
    'com/torralio/morning/transversal/tools/injection/CmpModule.kt': 'classic copy of refonte/feature/cmp/CmpModule.kt',
    'com/torralio/morning/transversal/tools/injection/CmpModuleConfigurationImpl.kt': NOTHING_CALLS,
    'com/torralio/fr/uikit/view/ArticleHeaderComponentView.kt': 'older copy of fr/torralio/uikit/view/ArticleHeaderComponentView.kt',
    'com/torralio/fr/uikit/illustration/ReusableIllustration.kt': 'older copy of fr/torralio/uikit/illustration/ReusableIllustration.kt',
    'fr/torralio/settings/notification/di/NotificationFragmentModule.kt': 'nothing calls it (no NotificationFragment; the app opens the system settings)',
    'unnamed/EditionRefreshTask.kt': 'nothing calls it (LaunchViewModel loads the editions)',
}
excluded = [l.strip() for l in open('excluded-sources.txt') if l.strip() and not l.startswith('#')]
exset = set(excluded)
allfiles = []
for d, _, ns in os.walk(SRC):
    for n in ns:
        if n.endswith(('.kt', '.java')):
            allfiles.append(os.path.relpath(os.path.join(d, n), SRC))
for d, _, ns in os.walk('stubs'):
    for n in ns:
        if n.endswith(('.kt', '.java')):
            allfiles.append('stubs:' + os.path.relpath(os.path.join(d, n), 'stubs'))
# declared fqn -> file
decl = {}
for f in allfiles:
    path = f.split(':', 1)[-1]
    pkg = os.path.dirname(path).replace('/', '.')
    decl[pkg + '.' + os.path.splitext(os.path.basename(path))[0]] = f
    try:
        text = open(os.path.join('stubs' if f.startswith('stubs:') else SRC, path), encoding='utf-8', errors='replace').read()
    except OSError:
        continue
    for m in re.finditer(r'^(?:[\w ]*?)(?:class|interface|object|typealias|enum class)\s+(\w+)', text, re.M):
        decl.setdefault(pkg + '.' + m.group(1), f)
# library index
lib = set()
for base in ['target/classes']:
    for d, _, ns in os.walk(base):
        for n in ns:
            if n.endswith('.class'):
                lib.add(os.path.relpath(os.path.join(d, n), base)[:-6].replace('/', '.').split('$')[0])
jars = glob.glob(os.path.expanduser('~/.m2/repository/org/robolectric/android-all/*/*.jar'))
for line in open('pom.xml'):
    m = re.search(r'<groupId>([^<]+)</groupId><artifactId>([^<]+)</artifactId><version>([^<]+)</version>(?!<type>aar)', line)
    if m:
        g, a, v = m.groups()
        jars += glob.glob(os.path.expanduser(f'~/.m2/repository/{g.replace(".", "/")}/{a}/{v}/{a}-{v}.jar'))
for j in jars:
    try:
        for n in zipfile.ZipFile(j).namelist():
            if n.endswith('.class'):
                lib.add(n[:-6].replace('/', '.').split('$')[0])
    except Exception:
        pass
libpkgs = {c.rsplit('.', 1)[0] for c in lib}
built_names = collections.defaultdict(list)
for f in allfiles:
    if f not in exset:
        built_names[os.path.splitext(os.path.basename(f.split(':', 1)[-1]))[0]].append(f.split(':', 1)[-1])
rjava = open('target/src/com/torralio/morning/R.java').read() if os.path.exists('target/src/com/torralio/morning/R.java') else ''
rnames = set(re.findall(r'public static (?:final )?int(?:\[\])? (\w+)', rjava))
JDK = ('java.', 'javax.', 'kotlin.', 'kotlinx.', 'android.', 'org.json', 'org.xml', 'org.w3c', 'dalvik.', 'sun.')
tsv_by_file = collections.defaultdict(list)
for line in (open(MISSING_TYPES) if os.path.isfile(MISSING_TYPES) else []):
    cols = line.rstrip('\n').split('\t')
    if len(cols) > 2 and not cols[0].endswith('.R'):
        for s in re.findall(r'[\w/$.]+\.(?:kt|java)', cols[2]):
            tsv_by_file[s].append(cols[0])
out = []
for f in excluded:
    name = os.path.splitext(os.path.basename(f))[0]
    if f in OTHER_VERSION:
        out.append(f'- `{f}`: {OTHER_VERSION[f]}')
        continue
    others = [o for o in built_names.get(name, []) if o != f]
    if others:
        out.append(f'- `{f}`: second copy of `{others[0]}`, which the build takes')
        continue
    text = open(os.path.join(SRC, f), encoding='utf-8', errors='replace').read()
    missing, leftout = [], []
    for imp in re.findall(r'^import\s+(?:static\s+)?([\w.$]+)', text, re.M):
        imp = imp.replace('$', '.')
        if imp in lib or imp.startswith(JDK) and not imp.startswith('kotlinx.android.synthetic'):
            continue
        cands = [imp] + [imp.rsplit('.', k)[0] for k in (1, 2)]
        hit = next((c for c in cands if c in decl), None)
        if hit:
            if decl[hit] in exset:
                leftout.append(hit.rsplit('.', 1)[-1])
        elif not any(c in lib for c in cands):
            missing.append(imp.rsplit('.', 1)[-1])
    pkg = os.path.dirname(f).replace('/', '.')
    for ident in set(re.findall(r'\b([A-Z]\w+)\b', text)):
        fq = pkg + '.' + ident
        if fq in decl and decl[fq] in exset and decl[fq] != f:
            leftout.append(ident)
    for fq in tsv_by_file.get(f, []):
        missing.append(fq.rsplit('.', 1)[-1])
    rmiss = sorted({m for m in re.findall(r'\bR\.\w+\.(\w+)', text) if m not in rnames})
    parts = []
    if missing:
        parts.append('missing ' + ', '.join(sorted(set(missing))[:6]) + (' ...' if len(set(missing)) > 6 else ''))
    if rmiss:
        parts.append('missing resources ' + ', '.join(rmiss[:4]) + (' ...' if len(rmiss) > 4 else ''))
    if leftout:
        parts.append('needs ' + ', '.join(sorted(set(leftout))[:5]) + (' ...' if len(set(leftout)) > 5 else '') + ' (left out)')
    if not parts:
        parts.append('uses classes or members of its own package that are missing or left out')
    out.append(f'- `{f}`: not yet compiling: ' + '; '.join(parts))
readme = open('README.md').read()
start = readme.index('## Files left out of the build')
end = readme.find('\n## ', start + 5)
section = ('## Files left out of the build\n`excluded-sources.txt` names every file of `src/main/java` that the build leaves out '
           '(' + str(len(excluded)) + ' files); each with its reason (this list is written by `python3 build/left-out-reasons.py`):\n' + '\n'.join(out) + '\n')
readme = readme[:start] + section + (readme[end + 1:] if end != -1 else '')
open('README.md', 'w').write(readme)
print(len(out), 'lines')
