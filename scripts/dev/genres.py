#!/usr/bin/env python3
"""Generates placeholder resources for every R.<type>.<name> the Java code uses and src/main/res lacks.
Never overwrites a resource defined by hand: it reads the existing res first. Output goes to
src/main/res/*/ *_gen.* files, rewritten each run."""
import os, re, sys, zlib, struct, hashlib, collections, glob
ROOT = '/work/main'
SRC = [ROOT + '/src/main/java', ROOT + '/stubs']
RES = ROOT + '/src/main/res'

javas = {}
for r in SRC:
    for dp, dn, fn in os.walk(r):
        for f in fn:
            if f.endswith('.java'):
                p = os.path.join(dp, f)
                javas[p] = open(p, encoding='utf-8', errors='replace').read()

# ---- what exists by hand
defined = collections.defaultdict(set)
for p in glob.glob(RES + '/**/*', recursive=True):
    if os.path.isdir(p) or '_gen' in os.path.basename(p):
        continue
    d = os.path.basename(os.path.dirname(p)); t = d.split('-')[0]
    name = os.path.splitext(os.path.basename(p))[0]
    if name.endswith('.9'): name = name[:-2]
    if t != 'values':
        defined[t].add(name)
    txt = open(p, encoding='utf-8', errors='replace').read() if p.endswith('.xml') else ''
    if t == 'values':
        for m in re.finditer(r'<(string-array|integer-array|string|color|dimen|style|array|item|declare-styleable|attr|integer|bool|plurals)\b[^>]*\bname="([^"]+)"(?:[^>]*\btype="(\w+)")?', txt):
            kind, n, typ = m.group(1), m.group(2), m.group(3)
            kind = {'string-array': 'array', 'integer-array': 'array', 'declare-styleable': 'styleable'}.get(kind, kind)
            if kind == 'item' and typ: kind = typ
            defined[kind].add(n)
    for m in re.finditer(r'@\+id/(\w+)', txt):
        defined['id'].add(m.group(1))

# ---- what the code uses
used = collections.defaultdict(set)
for p, s in javas.items():
    for m in re.finditer(r'(?<![\w.])R\.(\w+)\.(\w+)', s):
        used[m.group(1)].add(m.group(2))

# ---- layouts: which ids and view types each layout holds
def imports_of(s):
    imp = {}
    for m in re.finditer(r'^\s*import\s+([\w.]+)\.(\w+)\s*;', s, re.M):
        imp[m.group(2)] = m.group(1) + '.' + m.group(2)
    return imp
def pkg_of(s):
    m = re.search(r'^\s*package\s+([\w.]+)\s*;', s, re.M)
    return m.group(1) if m else ''

byname = {}
for p in javas:
    byname.setdefault(os.path.basename(p)[:-5], []).append(p)

def field_types(s):
    ft = {}
    for m in re.finditer(r'^\s*(?:@\w+(?:\([^)]*\))?\s*(?://[^\n]*\n\s*)?)*(?:public|protected|private)?\s*(?:static\s+)?(?:final\s+)?([A-Z][\w.]*)(?:<[^;=()]*>)?\s+(\w+)\s*[;=]', s, re.M):
        ft[m.group(2)] = m.group(1)
    return ft

def qualify(t, s):
    if t is None: return None
    if '.' in t: return t
    imp = imports_of(s)
    if t in imp: return imp[t]
    pk = pkg_of(s)
    for p in byname.get(t, []):
        if pkg_of(javas[p]) == pk: return pk + '.' + t
    return t

def binder_ids(p):
    """(id, type) pairs bound by a binder file, types from the target class's fields."""
    consulted.append(p)
    s = javas[p]; base = os.path.basename(p)[:-5]
    target = base.replace('$$ViewBinder', '').replace('_ViewBinding', '').split('$')[0]
    tp = os.path.join(os.path.dirname(p), target + '.java')
    ts = javas.get(tp, '')
    ft = field_types(ts)
    out = []
    for m in re.finditer(r'R\.id\.(\w+)\s*,\s*"field \'(\w+)\'(?:[^"]*)"(?:\s*,\s*([\w.]+)\.class)?', s):
        idn, field, cls = m.group(1), m.group(2), m.group(3)
        t = cls or ft.get(field)
        out.append((idn, qualify(t, ts if not cls else s)))
    for m in re.finditer(r'R\.id\.(\w+)\s*,\s*"method \'(\w+)\'"', s):
        out.append((m.group(1), 'android.widget.Button'))
        button_label[m.group(1)] = m.group(2)
    for m in re.finditer(r'R\.id\.(\w+)', s):
        out.append((m.group(1), None))
    return out

button_label = {}

def file_ids(p):
    consulted.append(p)
    s = javas[p]; out = []
    for m in re.finditer(r'\(\s*([A-Z][\w.]*)\s*\)\s*(?:[\w.]*\s*\.\s*)?(?:getView\(\)\s*\.\s*)?findViewById\(\s*R\.id\.(\w+)', s):
        out.append((m.group(2), qualify(m.group(1), s)))
    for m in re.finditer(r'\b([A-Z]\w*)(?:<[^;=()]*>)?\s+\w+\s*=\s*(?:[\w.]*\s*\.\s*)?findViewById\(\s*R\.id\.(\w+)', s):
        out.append((m.group(2), qualify(m.group(1), s)))
    for m in re.finditer(r'\b(\w+)\s*=\s*(?:[\w.()]*\s*\.\s*)?findViewById\(\s*R\.id\.(\w+)', s):
        t = field_types(s).get(m.group(1))
        if t: out.append((m.group(2), qualify(t, s)))
    for m in re.finditer(r'(?:replace|add)\(\s*R\.id\.(\w+)', s):
        out.append((m.group(1), 'android.widget.FrameLayout'))
    for m in re.finditer(r'R\.id\.(\w+)', s):
        out.append((m.group(1), None))
    return out

def click_bound(paths):
    """Ids the given files make clickable: @OnClick, a binder's method, setOnClickListener on the id or on its field."""
    out = set()
    texts = [javas[p] for p in paths]
    fields = set(f for s in texts for f in re.findall(r'\b(\w+)\s*\.\s*setOnClickListener', s))
    for s in texts:
        for m in re.finditer(r'@OnClick\(\s*\{?([^)]*)\)', s):
            out.update(re.findall(r'R\.id\.(\w+)', m.group(1)))
        out.update(re.findall(r'R\.id\.(\w+)\s*,\s*"(?:field \'\w+\' and )?method \'', s))
        out.update(re.findall(r'R\.id\.(\w+)\s*\)\s*\.\s*setOnClickListener', s))
        out.update(re.findall(r'setOnClickPendingIntent\(\s*R\.id\.(\w+)', s))
        for f in fields:
            out.update(re.findall(r'\b%s\s*=\s*(?:\([\w.]+\)\s*)?[\w.()]*findViewById\(\s*R\.id\.(\w+)' % f, s))
            out.update(re.findall(r'@Bind(?:View)?\(\s*\{?\s*R\.id\.(\w+)\s*\}?\s*\)\s*(?:\w+\s+)*?[\w.<>]+\s+%s\s*;' % f, s))
            out.update(re.findall(r'R\.id\.(\w+)\s*,\s*"field \'%s\'' % f, s))
    return out

layout_ids = collections.defaultdict(list)
layout_clicked = collections.defaultdict(set)   # layout -> ids its code makes clickable
consulted = []   # the files file_ids and binder_ids read for the current layout
relative_ids = set()
layout_clicks = collections.defaultdict(list)   # layout -> methods set as android:onClick
click_ids = {}   # (layout, method) -> the view ids the method tells apart (case R.id.x, getId() == R.id.x)
def xml_click_methods(s):
    out = []
    # an annotated method (@OnClick, also over several lines) is bound by its binder, not by the layout
    for m in re.finditer(r'(@\w+(?:\([^)]*\))?\s*)?public\s+void\s+(\w+)\s*\(\s*(?:final\s+)?View\s+\w+\s*\)', s):
        if m.group(1) or m.group(2) == 'onClick': continue
        if re.search(r'\b' + m.group(2) + r'\s*\((?!\s*(?:final\s+)?View\s)', s): continue
        body = s[m.end():].split('\n    }', 1)[0]
        out.append((m.group(2), re.findall(r'(?:case\s+R\.id\.|getId\(\)\s*==\s*R\.id\.)(\w+)', body)))
    return out
for p, s in javas.items():
    if '$$ViewBinder' in p or '_ViewBinding' in p: continue
    lays = re.findall(r'R\.layout\.(\w+)', s)
    if not lays: continue
    consulted.clear()
    ids = list(file_ids(p))
    d = os.path.dirname(p); base = os.path.basename(p)[:-5]
    for suf in ('$$ViewBinder', '_ViewBinding'):
        bp = os.path.join(d, base + suf + '.java')
        if bp in javas: ids += binder_ids(bp)
    # nested classes' binders (Outer$Holder$$ViewBinder) and holders created here
    for bp in javas:
        bn = os.path.basename(bp)
        if os.path.dirname(bp) == d and bn.startswith(base + '$') and ('$$ViewBinder' in bn or '_ViewBinding' in bn):
            ids += binder_ids(bp)
    for m in set(re.findall(r'new\s+([A-Z]\w*)\s*\(', s)):
        for hp in byname.get(m, []):
            hs = javas[hp]
            if 'R.layout.' in hs: continue
            if 'ViewHolder' not in hs and 'Holder' not in m and 'findViewById' not in hs: continue
            ids += file_ids(hp)
            hd = os.path.dirname(hp)
            for suf in ('$$ViewBinder', '_ViewBinding'):
                bp = os.path.join(hd, m + suf + '.java')
                if bp in javas: ids += binder_ids(bp)
    # a layout handed to a class that inflates whatever layout it is given gets that class's views
    for m in re.finditer(r'\b([A-Z]\w*)\s*\.\s*(?:getInstance|newInstance)\(\s*R\.layout\.(\w+)|new\s+([A-Z]\w*)\s*\([^;]*?R\.layout\.(\w+)', s):
        cls, L = m.group(1) or m.group(3), m.group(2) or m.group(4)
        for hp in byname.get(cls, []):
            if 'R.layout.' in javas[hp] and cls != os.path.basename(p)[:-5]: continue
            layout_ids[L] += file_ids(hp)
            for suf in ('$$ViewBinder', '_ViewBinding'):
                bp = os.path.join(os.path.dirname(hp), cls + suf + '.java')
                if bp in javas: layout_ids[L] += binder_ids(bp)
    base_ids = []
    seen_bases = set()
    cur = s
    while True:
        m = re.search(r'\bclass\s+\w+(?:<[^{]*?>)?\s+extends\s+([A-Z]\w*)', cur)
        if not m or m.group(1) in seen_bases: break
        seen_bases.add(m.group(1))
        bp = [q for q in byname.get(m.group(1), []) if 'R.layout.' not in javas[q]]
        if not bp: break
        base_ids += [(i, t) for i, t in file_ids(bp[0]) if t is not None]
        cur = javas[bp[0]]
    contents = re.findall(r'(?:setContentView\(\s*|getLayoutId\(\)\s*\{\s*return\s+)R\.layout\.(\w+)', s)
    for L in set(contents):
        layout_ids[L] = base_ids + layout_ids[L]
    # views the code (or its base) gives RelativeLayout params must sit in a RelativeLayout
    texts = [s] + [javas[q] for b in seen_bases for q in byname.get(b, [])]
    for t in texts:
        for f in re.findall(r'\(\s*RelativeLayout\.LayoutParams\s*\)\s*(\w+)\.getLayoutParams\(\)|(\w+)\.setLayoutParams\(\s*new\s+RelativeLayout\.LayoutParams', t):
            f = f[0] or f[1]
            for tt in texts:
                for m in re.finditer(r'\b' + f + r'\s*=\s*(?:\([\w.]+\)\s*)?(?:[\w.]*\.)?findViewById\(\s*R\.id\.(\w+)', tt):
                    relative_ids.add(m.group(1))
            for bp in [q for q in javas if os.path.basename(q).startswith(os.path.basename(p)[:-5] + '$$') or os.path.basename(q).startswith(os.path.basename(p)[:-5] + '_ViewBinding')]:
                for m in re.finditer(r'R\.id\.(\w+)\s*,\s*"field \'' + f + r'\'', javas[bp]):
                    relative_ids.add(m.group(1))
    clicks = click_bound(set(consulted))
    for L in set(lays):
        layout_ids[L] += ids
        layout_clicked[L] |= clicks
    for L in set(contents):
        for meth, mids in xml_click_methods(s):
            layout_clicks[L].append(meth)
            click_ids[(L, meth)] = mids

ANDROID_WIDGETS = set('''View ViewGroup TextView EditText Button ImageView ImageButton ListView GridView ScrollView HorizontalScrollView
LinearLayout RelativeLayout FrameLayout CheckBox RadioButton RadioGroup ProgressBar SeekBar Switch ToggleButton WebView
VideoView SurfaceView TextureView ViewFlipper ViewSwitcher CheckedTextView Spinner RatingBar AutoCompleteTextView
ExpandableListView TableLayout TableRow Chronometer ViewStub GridLayout AbsListView AdapterView ImageSwitcher TextSwitcher
NumberPicker DatePicker TimePicker CalendarView Toolbar Space'''.split())
ABSTRACT = {'View': 'View', 'ViewGroup': 'FrameLayout', 'AbsListView': 'ListView', 'AdapterView': 'ListView', 'ViewStub': 'FrameLayout'}
GROWERS = ('ListView', 'RecyclerView', 'ViewPager', 'WebView', 'GridView', 'MapView', 'ScrollView', 'FrameLayout', 'SurfaceView', 'TextureView', 'VideoView', 'ExpandableListView')

def tag_for(t):
    if not t: return 'View'
    simple = t.split('.')[-1]
    if t.startswith('android.widget.') or t.startswith('android.view.') or t.startswith('android.webkit.') or ('.' not in t and simple in ANDROID_WIDGETS):
        return ABSTRACT.get(simple, simple)
    if t.startswith('android.support.'):
        return t
    if '.' not in t:
        return 'View'
    # own or stub class: must exist as a source file to be inflatable
    rel = t.replace('.', '/') + '.java'
    if any(os.path.exists(r + '/' + rel) for r in SRC):
        src = open([r + '/' + rel for r in SRC if os.path.exists(r + '/' + rel)][0], encoding='utf-8', errors='replace').read()
        if re.search(r'\binterface\s+' + simple + r'\b', src) or re.search(r'\babstract\s+class\s+' + simple + r'\b', src):
            return 'FrameLayout'
        return t
    return 'View'

def fills(t):
    # an own or stub View subclass with no onMeasure takes all the height wrap_content offers (View.getDefaultSize)
    while '.' in t and not t.startswith('android.'):
        ps = [r + '/' + t.replace('.', '/') + '.java' for r in SRC if os.path.exists(r + '/' + t.replace('.', '/') + '.java')]
        src = open(ps[0], encoding='utf-8', errors='replace').read() if ps else 'onMeasure'
        m = re.search(r'class\s+' + t.split('.')[-1] + r'\s*(?:<[^{]*?>\s*)?extends\s+([\w.]+)', src)
        if 'onMeasure' in src or not m: return False
        t = m.group(1) if '.' in m.group(1) else imports_of(src).get(m.group(1), pkg_of(src) + '.' + m.group(1))
    return t in ('android.view.View', 'android.view.SurfaceView', 'android.view.TextureView')

def colour(name, light=None):
    h = hashlib.md5(name.encode()).digest()
    r, g, b = h[0], h[1], h[2]
    if light is True: r, g, b = 200 + r % 56, 200 + g % 56, 200 + b % 56
    elif light is False: r, g, b = r % 90, g % 90, b % 90
    else: r, g, b = 60 + r % 150, 60 + g % 150, 60 + b % 150
    return r, g, b

def png(path, rgb, size=24):
    raw = b''.join(b'\x00' + bytes(rgb) * size for _ in range(size))
    def chunk(t, d): return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    data = b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', size, size, 8, 2, 0, 0, 0)) + chunk(b'IDAT', zlib.compress(raw, 9)) + chunk(b'IEND', b'')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'wb').write(data)

def write(path, text):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'w', encoding='utf-8').write(text)

MARK = 'generated placeholder'
for p in glob.glob(RES + '/values/*_gen.xml'):
    os.remove(p)
for p in glob.glob(RES + '/layout/*.xml'):
    if MARK in open(p, encoding='utf-8').read():
        defined['layout'].discard(os.path.basename(p)[:-4])

# layouts inflated by adapters and view holders are list rows
row_layouts = set()
for p, s in javas.items():
    if re.search(r'(Adapter|Holder|VH)\b', os.path.basename(p)[:-5]) or re.search(r'extends\s+\w*(Adapter|ViewHolder)\b', s):
        row_layouts.update(re.findall(r'inflate\(\s*R\.layout\.(\w+)', s))

# A button's word: what it does, in the app's language, from its view id (else its handler's name), never the
# handler's name itself; an app string where one fits. First pattern that matches the id, then the handler, wins.
LABELS = [
    # views the code makes clickable without a handler string in a binder: named by their exact id
    (r'^tv_change_phone$', '@string/label_change_phone'),
    (r'^(?:personal_tab|tab_individual)$', '@string/label_person'),
    (r'^(?:groups_tab|tab_group)$', '@string/ac_add_friend_group'),
    (r'^(?:broadcast_set_confirm|btn_sure|btn_sure_num|chooseFriend_confirm|ensure_btn|group_member_assignment_report_btn|lock_set_confirm|map_set_confirm|remark_set_ensure|tv_sure)$', '@string/ensure'),
    (r'^km1$', '@string/five_ran'), (r'^km2$', '@string/ten_ran'), (r'^km3$', '@string/label_15km'),
    (r'^km4$', '@string/full_marathon'), (r'^km5$', '@string/half_marathon'), (r'^time1$', '@string/label_10min'),
    (r'^time2$', '@string/label_20min'), (r'^time3$', '@string/label_30min'), (r'^time4$', '@string/label_40min'),
    (r'^time5$', '@string/label_60min'), (r'^kcal1$', '@string/label_150kcal'), (r'^kcal2$', '@string/label_300kcal'),
    (r'^kcal3$', '@string/label_400kcal'), (r'^kcal4$', '@string/label_500kcal'),
    (r'^kcal5$', '@string/label_700kcal'), (r'^(?:kcal_set|km_set|time_set)$', '@string/my_defined'),
    (r'^(?:all_apply_report_btn|group_apply_report_btn|notice_clear)$', '@string/label_clear'),
    (r'^(?:enroll_btn|tv_baoming)$', '@string/goTo_enroll'), (r'^btn_add$', '@string/label_add_device'),
    (r'^btn_push$', '@string/label_sync'), (r'^(?:btn_next|next_btn)$', '@string/start_next'),
    (r'^(?:send_sms_btn|tv_send)$', '@string/start_send_code'), (r'^bind_btn$', '@string/label_bind'),
    (r'^country_code_view$', '@string/start_country_code'), (r'^to_get_card_btn$', '@string/to_get_card'),
    (r'^chooseFriend_more$', '@string/label_multi_select'),
    (r'^(?:cancle|chooseFriend_cancel|remark_set_cancel|tv_cancel|tv_canel)$', '@string/cancle'),
    (r'^(?:btn_save|group_card_report_btn|group_name_report_btn|saveLanguge_btn|save_btn)$', '@string/label_save'),
    (r'^(?:concern_tab|tv_guanzhu_friends)$', '@string/concern'), (r'^fans_tab$', '@string/label_fans'),
    (r'^black_list_tab$', '@string/label_black_list'), (r'^add_contact_btn$', '@string/add_friend'),
    (r'^(?:submit|submmit)$', '@string/label_submit'), (r'^tv_races$', '@string/label_race_conflict'),
    (r'^(?:confrim_btn|send_btn)$', '@string/label_send'),
    (r'^(?:btn_submit|edit_notice_report_btn|group_notice_report_btn|publish_notice_report_btn)$', '@string/publish_btn'),
    (r'^select_province$', '@string/label_select_area'),
    (r'^(?:delete|group_notice_clear_btn|member_delete_report_btn)$', '@string/label_delete'),
    (r'^group_today_run$', '@string/label_today_run'), (r'^group_dynamic$', '@string/main_tabitem_dynamic'),
    (r'^group_information$', '@string/label_group_info'), (r'^edit_notice$', '@string/label_edit'),
    (r'^choose_btn$', '@string/label_choose'), (r'^tv_find_pass$', '@string/label_forget_password'),
    (r'^share_btn$', '@string/share'), (r'^have_enroll_txt$', '@string/have_enrolled'),
    (r'^member_add_contact_btn$', '@string/label_add'), (r'^match_detail$', '@string/label_match_detail'),
    (r'^enroll_detail$', '@string/enroll_info'), (r'^near_people_tab$', '@string/label_nearby_people'),
    (r'^button$', '@string/label_contact_service'), (r'^tv_sixin$', '@string/label_private_msg'),
    (r'^trail_label$', '@string/label_trail'), (r'^detail_label$', '@string/label_detail'),
    (r'^(?:pace_label|run_data_pace)$', '@string/choose_dis_speed'),
    (r'^graphic_text_label$', '@string/label_graphic'), (r'^run_onlive$', '@string/frg_find_liveOn'),
    (r'^video_filter_button$', '@string/label_filter'), (r'^week_label$', '@string/week'),
    (r'^month_label$', '@string/month'), (r'^year_label$', '@string/year'), (r'^getMsg_tv$', '@string/label_get_code'),
    (r'^quit_btn$', '@string/label_logout'), (r'^accout_safe_layout$', '@string/label_account_safe'),
    (r'^fun_comment_paopao_tv$', '@string/label_rate_app'), (r'^feed_back_tv$', '@string/label_feedback'),
    (r'^clear_cache_tv$', '@string/label_clear_cache'), (r'^miui_setting_layout$', '@string/miui_sleep'),
    (r'^stop_be_killed_setting_layout$', '@string/Running_kill'), (r'^muti_language$', '@string/muti_language'),
    (r'^(?:close_activity|iv_close|tv_close)$', '@string/home_ad_close'), (r'^btn_upload$', '@string/label_upload'),
    (r'^scan_code$', '@string/scan_qrcode'), (r'^btn_reply$', '@string/label_reply'),
    (r'^btn_copy$', '@string/label_copy'), (r'^(?:btn_report|tv_jubao)$', '@string/label_report'),
    (r'^(?:rl_map_normal|tv_map_biaozhun)$', '@string/label_map_normal'), (r'^(?:rl_map_night|tv_map_heiye)$', '@string/label_map_night'),
    (r'^(?:rl_map_satellite|tv_map_weixing)$', '@string/label_map_satellite'), (r'^tv_quit$', '@string/label_quit'),
    (r'^(?:apply_agree|tv_agree)$', '@string/label_agree'), (r'^tv_iknow$', '@string/first_auto_pause_tip2'),
    (r'^tv_trt_again$', '@string/label_try_again'), (r'^create_group$', '@string/label_create_group'),
    (r'^(?:album_tab|category_button|tv_album)$', '@string/label_album'), (r'^run_data_length$', '@string/distance'),
    (r'^run_data_time$', '@string/choose_dis_time'), (r'^run_data_avg_pace$', '@string/choose_dis_avaspeed'),
    (r'^run_data_avg_speed$', '@string/choose_dis_ava_speed'), (r'^run_data_consume$', '@string/choose_dis_use'),
    (r'^run_data_altitude$', '@string/choose_dis_height'), (r'^run_data_climb$', '@string/choose_dis_up'),
    (r'^all_visible$', '@string/label_visible_all'), (r'^only_myself_visible$', '@string/label_visible_self'),
    (r'^only_run_friend_visible$', '@string/label_visible_friends'), (r'^test_btn$', '@string/label_start_blow'),
    (r'^test_again_btn$', '@string/label_blow_again'), (r'^run_record$', '@string/run_record'),
    (r'^my_accomplishments$', '@string/my_accomplishments'), (r'^my_dynymics$', '@string/my_dynamic'),
    (r'^my_record$', '@string/my_record'), (r'^my_marathon$', '@string/label_my_marathon'),
    (r'^my_qrcode$', '@string/my_qrcode'), (r'^(?:btn_setting|setting_btn)$', '@string/setting'),
    (r'^tv_find_friends$', '@string/label_find_friends'), (r'^comment_tv$', '@string/label_comment'),
    (r'^look_frg_person$', '@string/label_view_record'), (r'^all_ranking$', '@string/label_rank_all'),
    (r'^same_city_ranking$', '@string/label_rank_city'), (r'^start_run_btn$', '@string/begin_run'),
    (r'^run_set_voice$', '@string/label_voice'), (r'^run_set_lock$', '@string/label_auto_lock'),
    (r'^run_set_pause$', '@string/label_auto_pause'), (r'^run_set_lock_view$', '@string/label_lock_display'),
    (r'^tv_skip$', '@string/label_skip'), (r'^alipay$', '@string/label_alipay'), (r'^wx_pay$', '@string/label_wx_pay'),
    (r'^hideFlashLight$', '@string/label_flash_off'), (r'^share_wechat$', '@string/share_to_wechat_friend'),
    (r'^share_wechat_comments$', '@string/share_to_wechat_moments'), (r'^sina$', '@string/share_to_weibo'),
    (r'^qq$', '@string/share_to_qq'), (r'^(?:pao|paopao)$', '@string/send_to_friend'),
    (r'^(?:iv_take_photo|photograph_tab)$', '@string/label_photograph'), (r'^tv_remove$', '@string/label_remove'),
    (r'^to_run$', '@string/label_go_run'), (r'^(?:btn_look|detail_txt|navigate_to_orderhome)$', '@string/label_view_detail'), (r'^tv1$', '1'),
    (r'^tv2$', '2'), (r'^tv3$', '3'), (r'^tv4$', '4'), (r'^tv5$', '5'), (r'^tv6$', '6'), (r'^tv7$', '7'),
    (r'^tv8$', '8'), (r'^tv9$', '9'), (r'^tv10$', '0'), (r'^tv_lahei$', '@string/label_block'),
    (r'^apply_refuse$', '@string/label_refuse'), (r'^back_icon$', '@string/label_back'), (r'^ll_search$', '@string/label_search'),
    (r'^iv_refresh$', '@string/label_refresh'), (r'^tv_join$', '@string/label_join'), (r'^tv_ignore$', '@string/label_ignore'),
    (r'^tv_remind$', '@string/label_remind'), (r'^tv_default$', '@string/label_default_bg'),
    (r'^iv_publish$', '@string/publish_btn'), (r'^tv_complain$', '@string/exception_appeal'),
    # where one id is worded apart in one layout: that layout/id
    (r'^activity_create_rank_race/btn_sure$', '@string/label_start_race'),
    (r'^activity_edit_address/btn_sure$', '@string/label_save'),
    (r'^dialog_update/btn_sure$', '@string/label_update_now'),
    (r'^activity_team_list_room/next_btn$', '@string/label_create_team'),
    (r'^activity_dynamic_edit/send_btn$', '@string/publish_btn'),
    (r'^activity_image_record/cancel_btn$', '@string/cancle'),
    (r'^activity_layout_encourage_buy/submit_btn$', '@string/label_pay_now'),
    (r'^fragment_run_onlive_userinfo/right_btn$', '@string/label_private_msg'),
    (r'^layout_password_setting/send_invite_btn$', '@string/start_send_code'),
    (r'^dialog_input_room_txt/tv_send$', '@string/label_send'),
    (r'^fragment_install/tv_start$', '@string/label_start'),
    (r'^activity_complete_user_info/btn_submit$', '@string/label_submit'),
    (r'back_money', '我的资金'), (r'encourage_buy', '购买激励'), (r'total_fee|rank_layout', '激励排行榜'),
    (r'campaign_info', '活动详情'), (r'send_infos', '物流信息'), (r'pull_all_cash|PullCashAll', '全部提现'),
    (r'pullable_cash', '可提现'), (r'feezon_money', '冻结金额'), (r'pull_cash', '提现'),
    (r'add_alipay_account|AddAccount', '添加支付宝账户'), (r'alipay', '支付宝'), (r'wx_pay', '微信支付'),
    (r'charge', '@string/charge'), (r'purse_setting', '@string/purse_setting'), (r'my_purse|LineView', '@string/my_purse'),
    (r'set_password', '设置密码'), (r'update_pass', '修改密码'), (r'help_feedback', '帮助与反馈'),
    (r'record_delete|deleteChatRecord', '清空聊天记录'), (r'communicate_record|ChatRecord', '聊天记录'),
    (r'communicate_image|ImageRecord', '@string/communicate_pics'), (r'share_wechat_comments|wechat_comments', '朋友圈'),
    (r'wechat_friends', '微信好友'), (r'share_wechat|^wechat$', '微信好友'), (r'qq_friend', 'QQ好友'), (r'sina_friends', '微博好友'),
    (r'share_sina|^sina$', '微博'), (r'share_qq|^qq$', 'QQ'), (r'phone_friends', '@string/phone_contacts'),
    (r'phone_list|ContactsList', '@string/contacts_list'), (r'(?i)share', '@string/share'),
    (r'erweima', '@string/my_qrcode'), (r'group_qr', '@string/group_qr'), (r'set_space', '@string/setting'), (r'scan_code|ScanQRCode', '@string/scan_qrcode'),
    (r'group_name', '群名称'), (r'group_card', '群名片'), (r'member_more', '更多成员'), (r'complain', '@string/complaints_to'),
    (r'quit', '退出群组'), (r'join_apply|GroupApply', '申请加入'), (r'join_agree|GroupAgree', '同意加入'),
    (r'create_group|CreateGroup', '创建群组'), (r'member_ranking', '成员排行'), (r'add_type', '加群方式'),
    (r'address', '@string/address'), (r'city_list|CityList', '@string/ac_download_list_citylist'),
    (r'off_line|OffLine', '离线地图'), (r'marathon_below_line|belowLineMarathon', '线下马拉松'),
    (r'marathon_line|marathonLine', '@string/marathon_line'), (r'marathon_enroll|MarathonEnroll', '赛事报名'),
    (r'enroll', '@string/goTo_enroll'), (r'campaigns|CampaignsList', '@string/match_activity'),
    (r'ranking_list|RankingList', '排行榜'), (r'people_nearby|nearbyPeople', '附近的人'),
    (r'custome_service|CustomService|Helper', '客服'), (r'(?i)help|^qa$', '@string/help'),
    (r'race_records', '比赛记录'), (r'km_set', '@string/distance'), (r'time_set', '@string/run_time'),
    (r'kcal_set', '@string/run_consume'), (r'chat_set_bg', '聊天背景'), (r'change_bg|PhotoBackground', '更换背景'),
    (r'PhotoImage', '更换头像'), (r'BirthDay', '修改生日'), (r'FVC', '修改肺活量'),
    (r'NickName', '@string/modify_nick_name'), (r'remark|Signature', '@string/modify_signature'),
    (r'cloth_color', '服装颜色'), (r'cloth_style', '服装款式'), (r'shoe_color', '鞋子颜色'),
    (r'height_weight', '身高体重'), (r'sex', '@string/choose_sex'), (r'size', '@string/choose_size'),
    (r'(?i)version', '检查更新'), (r'camera_change|switchCamera', '@string/rotate'),
    (r'start_btn|applyLive', '开始直播'), (r'PathLive', '路线直播'), (r'ToLive', '直播'), (r'Music', '音乐'),
    (r'insteadof_video|videoLiveDetail', '直播详情'), (r'show_in_map|InMap', '@string/map'),
    (r'(?i)relocate|location|scalemap', '重新定位'), (r'search', '搜索'), (r'praise', '点赞'), (r'(?i)comment', '评论'),
    (r'view_more|UserHome', '查看主页'), (r'll_dynamic', '动态'), (r'Disclaimer', '免责声明'),
    (r'NewCommunicate', '发起聊天'), (r'MuneShow', '菜单'), (r'LocalPictures', '相册'), (r'setLine', '显示轨迹'),
    (r'appeal', '申诉'), (r'image_down|save', '保存'), (r'(?i)delete', '删除'), (r'edit', '编辑'),
    (r'reset', '重置'), (r'submit', '提交'), (r'end_btn', '@string/first_auto_pause_tip2'),
    (r'(?i)close|cancelLive', '关闭'), (r'(?i)cancel', '@string/cancle'), (r'(?i)back', '返回'),
    (r'(?i)ensure', '@string/ensure'), (r'(?i)complete', '@string/start_complete'), (r'(?i)send', '发送'),
    (r'root_layout', '查看'),
]

def label_attr(L, idn, meth, exact=False):
    for name in ((L + '/' + idn) if exact else None, idn, meth):
        for pattern, word in LABELS:
            if name and (pattern.startswith('^') or not exact) and re.search(pattern, name):
                return ' android:text="%s"' % word
    if not exact: print('layout %s: button %s (%s) needs a word in LABELS' % (L, idn or '', meth), file=sys.stderr)
    return ''


# layouts
all_ids = set(used['id'])
for L in sorted(used['layout'] - defined['layout']):
    seen = {}; order = []; cast = collections.defaultdict(set)
    for idn, t in layout_ids.get(L, []):
        if t: cast[idn].add(t.split('.')[-1])
        if idn not in seen:
            seen[idn] = t; order.append(idn)
        elif seen[idn] is None and t:
            seen[idn] = t
    row = L.startswith(('item', 'view_item', 'list_item', 'adapter_')) or L in row_layouts
    lines = ['<?xml version="1.0" encoding="utf-8"?>',
             '<!-- ' + MARK + ' layout: the views the code looks up or binds -->',
             '<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android"',
             '    android:layout_width="match_parent"', '    android:layout_height="%s"' % ('wrap_content' if row else 'match_parent'),
             '    android:orientation="vertical">']
    # an android:onClick method goes on the bound view whose id shares most words with it, else on a button of its own
    def words(n): return set(w.lower() for w in re.findall(r'[A-Z]?[a-z]+|[A-Z]+(?![a-z])', n.replace('_', ' '))) - {'on', 'action', 'btn', 'button', 'click', 'view', 'layout', 'text', 'tv', 'iv', 'img', 'image'}
    meths = list(dict.fromkeys(layout_clicks.get(L, [])))
    # a method that tells views apart by id goes on each of those views
    onclick = {}
    for m in meths:
        for i in click_ids.get((L, m), []):
            if i in seen and i not in onclick: onclick[i] = m
    placed = set(onclick.values())
    pairs = sorted(((len(words(m) & words(i)) / len(words(m) | words(i) or {1}), m, i) for m in meths for i in order
                    if tag_for(seen[i]) != 'FrameLayout' and not any(tag_for(seen[i]).endswith(g) for g in GROWERS)), key=lambda t: -t[0])
    for score, m, i in pairs:
        if score > 0 and m not in placed and i not in onclick: onclick[i] = m; placed.add(m)
    own_buttons = [m for m in meths if m not in placed]
    for idn in order:
        tag = tag_for(seen[idn])
        grow = any(tag.endswith(g) for g in GROWERS)
        # a bare View (or one measuring like it) would take all the height under wrap_content: it gets a fixed one
        h = '0dp" android:layout_weight="1' if grow else '48dp' if tag == 'View' or fills(tag) else 'wrap_content'
        extra = (' android:onClick="%s"' % onclick[idn]) if idn in onclick else ''
        # a click target the code holds only as a View is a Button (a View still) with a word: not an unseen blank
        if tag == 'View' and cast[idn] <= {'View', 'TextView', 'Button'} and (idn in layout_clicked[L] or idn in onclick):
            tag, h = 'Button', 'wrap_content'
        if tag == 'Button' and idn in button_label: extra += label_attr(L, idn, button_label[idn])
        elif tag in ('Button', 'TextView') and (idn in layout_clicked[L] or idn in onclick): extra += label_attr(L, idn, None, exact=True)
        view = '<%s android:id="@+id/%s" android:layout_width="match_parent" android:layout_height="%s"%s />' % (tag, idn, h, extra)
        if idn in relative_ids:
            view = '<RelativeLayout android:layout_width="match_parent" android:layout_height="%s">%s</RelativeLayout>' % (h if grow else 'wrap_content', view.replace('0dp" android:layout_weight="1', 'match_parent'))
        lines.append('    ' + view)
        all_ids.discard(idn)
    for meth in own_buttons:
        lines.append('    <Button android:layout_width="match_parent" android:layout_height="wrap_content" android:onClick="%s"%s />' % (meth, label_attr(L, None, meth)))
    lines.append('</LinearLayout>')
    write('%s/layout/%s.xml' % (RES, L), '\n'.join(lines) + '\n')

def missing(kind):
    return sorted(used[kind] - defined[kind])

def values(name, body):
    write('%s/values/%s_gen.xml' % (RES, name), '<?xml version="1.0" encoding="utf-8"?>\n<!-- ' + MARK + ' values -->\n<resources>\n' + body + '</resources>\n')

# ids not in any layout
values('ids', ''.join('    <item type="id" name="%s" />\n' % n for n in sorted(all_ids - defined['id'])))
# colours
def colour_value(n):
    l = n.lower()
    if 'transparent' in l: return '#00000000'
    if 'white' in l: return '#FFFFFFFF'
    if 'black' in l: return '#FF000000'
    light = True if any(k in l for k in ('bg', 'background', 'line', 'divider', 'light')) else (False if any(k in l for k in ('text', 'font', 'dark', 'title')) else None)
    return '#FF%02X%02X%02X' % colour(n, light)
values('colors', ''.join('    <color name="%s">%s</color>\n' % (n, colour_value(n)) for n in missing('color')))
# dimens
def dimen_value(n):
    m = re.search(r'(\d+)(?:_(\d+))?', n)
    v = m.group(1) + ('.' + m.group(2) if m and m.group(2) else '') if m else '16'
    return v + ('sp' if 'sp' in n.lower().split('_') or n.lower().startswith('sp') or 'text' in n.lower() else 'dp')
values('dimens', ''.join('    <dimen name="%s">%s</dimen>\n' % (n, dimen_value(n)) for n in missing('dimen')))
# strings: the name in the meantime; real text is written by hand in values/strings_<part>.xml
values('strings', ''.join('    <string name="%s">%s</string>\n' % (n, n) for n in missing('string')))
values('arrays', ''.join('    <string-array name="%s"><item>%s</item></string-array>\n' % (n, n) for n in missing('array')))
values('integers', ''.join('    <integer name="%s">0</integer>\n' % n for n in missing('integer')))
values('bools', ''.join('    <bool name="%s">false</bool>\n' % n for n in missing('bool')))
def style_parent(n):
    l = n.lower()
    if 'dialog' in l or 'popup' in l or 'pop' in l: return 'Theme.AppCompat.Light.Dialog'
    if 'anim' in l: return ''
    if 'theme' in l or 'activity' in l: return 'AppTheme'
    return ''
values('styles', ''.join('    <style name="%s"%s />\n' % (n, (' parent="%s"' % style_parent(n)) if style_parent(n) else '') for n in missing('style')))
# styleables: as many attributes as the code reads (literal indices), and the named ones
sty = collections.defaultdict(set)
for n in used['styleable']:
    if '_' in n and n.split('_')[0] in used['styleable']:
        sty[n.split('_')[0]].add(n.split('_', 1)[1])
body = ''
declared_attrs = set()
for n in sorted(x for x in used['styleable'] if '_' not in x or x.split('_')[0] not in used['styleable']):
    if n in defined['styleable']: continue
    count = 0
    for p, s in javas.items():
        if 'R.styleable.' + n + ')' in s or 'R.styleable.' + n + ',' in s:
            for m in re.finditer(r'\.get\w+\(\s*(\d+)\s*[,)]', s):
                count = max(count, int(m.group(1)) + 1)
    attrs = sorted(sty.get(n, [])) + ['%s_attr%d' % (n[0].lower() + n[1:], i) for i in range(count)] if not sty.get(n) else sorted(sty[n])
    body += '    <declare-styleable name="%s">\n' % n
    for a in attrs:
        fmt = 'reference|color|dimension|string|integer|boolean|float|fraction'
        body += '        <attr name="%s" format="%s" />\n' % (a, fmt)
    body += '    </declare-styleable>\n'
values('attrs', body)
# art: one solid small image each
for kind in ('drawable', 'mipmap'):
    for n in missing(kind):
        folder = '%s/%s' % (RES, kind if kind == 'drawable' else 'mipmap-xhdpi')
        if not glob.glob(folder + '/' + n + '.*'):
            png('%s/%s.png' % (folder, n), colour(n))
# animations
for n in missing('anim'):
    if 'out' in n or 'exit' in n or 'close' in n: a = '<alpha xmlns:android="http://schemas.android.com/apk/res/android" android:duration="200" android:fromAlpha="1.0" android:toAlpha="0.0" />\n'
    else: a = '<alpha xmlns:android="http://schemas.android.com/apk/res/android" android:duration="200" android:fromAlpha="0.0" android:toAlpha="1.0" />\n'
    write('%s/anim/%s.xml' % (RES, n), '<?xml version="1.0" encoding="utf-8"?>\n' + a)
for n in missing('menu'):
    write('%s/menu/%s.xml' % (RES, n), '<?xml version="1.0" encoding="utf-8"?>\n<menu xmlns:android="http://schemas.android.com/apk/res/android" />\n')
print({k: len(missing(k)) for k in used})

# hand-written layouts: report views the code needs that they lack
import sys
for L, ids in sorted(layout_ids.items()):
    path = '%s/layout/%s.xml' % (RES, L)
    if not os.path.exists(path): continue
    txt = open(path, encoding='utf-8').read()
    if MARK in txt: continue
    have = set(re.findall(r'@\+id/(\w+)', txt)) | set(re.findall(r'<include[^>]*layout="@layout/(\w+)"', txt))
    need = [i for i, t in ids if i not in have]
    if need: print('hand layout %s lacks %s' % (L, ' '.join(sorted(set(need)))), file=sys.stderr)
