/*
 * Stand-in for the native nostr_sdk_ffi library, written for this Kotlin binding's
 * tests and example. It is not the real library: it holds only the functions the
 * Kotlin code calls, plus three stand-in-only exports (nostr_sdk_stub_live_objects,
 * nostr_sdk_stub_monitor_push, nostr_sdk_stub_custom_proxy_new), and no networking.
 * Build: gcc -shared -fPIC -O2 -Wall -o target/native/libnostr_sdk_ffi.so \
 *            stubs/nostr_sdk_ffi.c -lcrypto -ljansson
 * Conventions: every sync call takes RustCallStatus *st last and, on failure, sets
 * st->code = 1 and st->error_buf = the UTF-8 message and returns NULL/zero. The callee
 * owns every RustBuffer argument and one reference of every object argument (self
 * included) and frees/releases them. Numbers inside buffers are big-endian. Objects
 * are reference counted and counted while alive; futures are plain malloc'd structs.
 */
#define _POSIX_C_SOURCE 200809L
#include <inttypes.h>
#include <pthread.h>
#include <stdarg.h>
#include <stdbool.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>
#include <jansson.h>
#include <openssl/sha.h>

typedef struct { uint64_t capacity; uint64_t len; uint8_t *data; } RustBuffer;
typedef struct { int8_t code; RustBuffer error_buf; } RustCallStatus;

/* ---------- buffers and errors ---------- */

static void *xcalloc(size_t n, size_t size) {
    void *p = calloc(n ? n : 1, size);
    if (!p) abort();
    return p;
}

static RustBuffer rb_new(size_t len) { /* zeroed */
    return (RustBuffer){ len, len, xcalloc(len, 1) };
}

static void put_be(uint8_t *p, uint64_t v, int n) {
    while (n--) { p[n] = (uint8_t)v; v >>= 8; }
}

static void set_err(RustCallStatus *st, const char *fmt, ...) {
    if (!st) return;
    va_list ap;
    va_start(ap, fmt);
    int n = vsnprintf(NULL, 0, fmt, ap);
    va_end(ap);
    if (n < 0) n = 0;
    char *msg = xcalloc((size_t)n + 1, 1);
    va_start(ap, fmt);
    vsnprintf(msg, (size_t)n + 1, fmt, ap);
    va_end(ap);
    st->code = 1;
    st->error_buf = (RustBuffer){ (uint64_t)n + 1, (uint64_t)n, (uint8_t *)msg };
}

RustBuffer ffi_nostr_sdk_ffi_rustbuffer_alloc(uint64_t size, RustCallStatus *st) {
    RustBuffer b = { size, size, calloc(size ? size : 1, 1) };
    if (!b.data) {
        set_err(st, "cannot allocate a buffer of %" PRIu64 " bytes", size);
        b.capacity = b.len = 0;
    }
    return b;
}

void ffi_nostr_sdk_ffi_rustbuffer_free(RustBuffer buf, RustCallStatus *st) {
    (void)st;
    free(buf.data);
}

/* A top-level string argument as a NUL-terminated copy; frees the buffer. */
static char *take_str(RustBuffer b) {
    char *s = xcalloc(b.len + 1, 1);
    if (b.len) memcpy(s, b.data, b.len);
    free(b.data);
    return s;
}

/* Reading a buffer argument: rd() reads n big-endian bytes, rd_done() checks
   that exactly the whole buffer was read and frees it. */
typedef struct { RustBuffer b; uint64_t pos; bool bad; } Rd;

static uint64_t rd(Rd *r, unsigned n) {
    uint64_t v = 0;
    if (r->b.len - r->pos < n) { r->bad = true; return 0; }
    while (n--) v = v << 8 | r->b.data[r->pos++];
    return v;
}

static bool rd_bool(Rd *r) { return rd(r, 1) != 0; }

static bool rd_done(Rd *r, const char *what, RustCallStatus *st) {
    bool ok = !r->bad && r->pos == r->b.len;
    free(r->b.data);
    if (!ok) set_err(st, "malformed %s buffer (%" PRIu64 " bytes)", what, r->b.len);
    return ok;
}

typedef struct { uint64_t secs; uint32_t nanos; } Dur;

static bool take_dur(RustBuffer b, Dur *d, RustCallStatus *st) {
    Rd r = { b, 0, false };
    d->secs = rd(&r, 8);
    d->nanos = (uint32_t)rd(&r, 4);
    return rd_done(&r, "duration", st);
}

/* ---------- counted objects ---------- */

typedef struct Obj { int64_t refs; void (*drop)(struct Obj *); } Obj;

static int64_t live;

int64_t nostr_sdk_stub_live_objects(void) {
    return __atomic_load_n(&live, __ATOMIC_SEQ_CST);
}

static void *obj_new(size_t size, void (*drop)(Obj *)) {
    Obj *o = xcalloc(1, size);
    o->refs = 1;
    o->drop = drop;
    __atomic_add_fetch(&live, 1, __ATOMIC_SEQ_CST);
    return o;
}

static void obj_release(void *p) {
    Obj *o = p;
    if (!o || __atomic_sub_fetch(&o->refs, 1, __ATOMIC_ACQ_REL) != 0) return;
    if (o->drop) o->drop(o);
    free(o);
    __atomic_sub_fetch(&live, 1, __ATOMIC_SEQ_CST);
}

static void *obj_clone(void *p) {
    __atomic_add_fetch(&((Obj *)p)->refs, 1, __ATOMIC_RELAXED);
    return p;
}

#define FREE_ONLY(name) \
    void uniffi_nostr_sdk_ffi_fn_free_##name(void *ptr, RustCallStatus *st) { (void)st; obj_release(ptr); }
#define CLONE_FREE(name) FREE_ONLY(name) \
    void *uniffi_nostr_sdk_ffi_fn_clone_##name(void *ptr, RustCallStatus *st) { (void)st; return obj_clone(ptr); }

CLONE_FREE(ackpolicy) CLONE_FREE(clienteventstream) CLONE_FREE(clientnotificationstream)
CLONE_FREE(customproxy) CLONE_FREE(event) CLONE_FREE(eventid) CLONE_FREE(gossipbackgroundrefresh)
CLONE_FREE(gossipconfig) CLONE_FREE(handlemonitornotification) CLONE_FREE(localrelaybuilder)
CLONE_FREE(monitor) CLONE_FREE(multithreadpow) CLONE_FREE(negentropyitem) CLONE_FREE(nostrconnecturi)
CLONE_FREE(nostrwalletconnect) CLONE_FREE(nostrwalletconnectbuilder) CLONE_FREE(nostrwalletconnecturi)
CLONE_FREE(powadapter) CLONE_FREE(proxy) CLONE_FREE(relay) CLONE_FREE(relaycapabilities)
CLONE_FREE(relaymessage) CLONE_FREE(relayurl) CLONE_FREE(reqexitpolicy) CLONE_FREE(sendeventtarget)
CLONE_FREE(syncoptions) CLONE_FREE(unsignedevent)
FREE_ONLY(asyncnostrsigner) FREE_ONLY(asyncpowadapter) FREE_ONLY(authenticator)

/* ---------- text objects: relayurl, eventid, event, relaymessage, unsignedevent, customproxy ---------- */

typedef struct { Obj h; char *text; } Text;

static void text_drop(Obj *o) { free(((Text *)o)->text); }

static Text *text_new(char *text) {
    Text *t = obj_new(sizeof *t, text_drop);
    t->text = text;
    return t;
}

/* The host of a URL: after "://" up to the first of ":/?#" or the end. */
static const char *host_of(const char *url, size_t *len) {
    const char *p = strstr(url, "://");
    p = p ? p + 3 : url;
    *len = strcspn(p, ":/?#");
    return p;
}

/* Checks of the text constructors: true, or false with an error. */
static bool check_relay_url(const char *s, RustCallStatus *st) {
    size_t n = 0;
    if (strncmp(s, "ws://", 5) == 0 || strncmp(s, "wss://", 6) == 0) host_of(s, &n);
    if (n == 0) set_err(st, "invalid relay url: %s", s);
    return n > 0;
}

static bool check_event_id(const char *s, RustCallStatus *st) {
    bool ok = strlen(s) == 64 && strspn(s, "0123456789abcdefABCDEF") == 64;
    if (!ok) set_err(st, "invalid event id (expected 64 hex digits): %s", s);
    return ok;
}

static bool check_json_object(const char *s, RustCallStatus *st) {
    json_error_t e;
    json_t *j = json_loads(s, 0, &e);
    bool ok = json_is_object(j);
    if (!j) set_err(st, "invalid JSON: %s (line %d, column %d)", e.text, e.line, e.column);
    else if (!ok) set_err(st, "invalid JSON: not an object");
    json_decref(j);
    return ok;
}

static void *text_parse(RustBuffer b, bool (*check)(const char *, RustCallStatus *), RustCallStatus *st) {
    char *s = take_str(b);
    if (check(s, st)) return text_new(s);
    free(s);
    return NULL;
}

void *uniffi_nostr_sdk_ffi_fn_constructor_relayurl_parse(RustBuffer url, RustCallStatus *st) {
    return text_parse(url, check_relay_url, st);
}
void *uniffi_nostr_sdk_ffi_fn_constructor_eventid_parse(RustBuffer hex, RustCallStatus *st) {
    return text_parse(hex, check_event_id, st);
}
void *uniffi_nostr_sdk_ffi_fn_constructor_event_from_json(RustBuffer json, RustCallStatus *st) {
    return text_parse(json, check_json_object, st);
}
void *uniffi_nostr_sdk_ffi_fn_constructor_relaymessage_from_json(RustBuffer json, RustCallStatus *st) {
    return text_parse(json, check_json_object, st);
}
void *uniffi_nostr_sdk_ffi_fn_constructor_unsignedevent_from_json(RustBuffer json, RustCallStatus *st) {
    return text_parse(json, check_json_object, st);
}

RustBuffer uniffi_nostr_sdk_ffi_fn_method_unsignedevent_as_json(void *self, RustCallStatus *st) {
    (void)st;
    Text *t = self;
    RustBuffer out = rb_new(strlen(t->text));
    memcpy(out.data, t->text, out.len);
    obj_release(self);
    return out;
}

/* ---------- gossip ---------- */

typedef struct { Obj h; Dur interval; } Refresh;

typedef struct {
    bool onion, local, without_tls, refresh_on;
    Dur refresh, fetch_timeout, sync_idle, sync_initial;
    uint64_t fetch_chunks, read_relays, write_relays;
} Gossip;

typedef struct { Obj h; Gossip g; } GossipConfig;

void *uniffi_nostr_sdk_ffi_fn_constructor_gossipbackgroundrefresh_new(RustBuffer interval, RustCallStatus *st) {
    Dur d;
    if (!take_dur(interval, &d, st)) return NULL;
    Refresh *r = obj_new(sizeof *r, NULL);
    r->interval = d;
    return r;
}

void *uniffi_nostr_sdk_ffi_fn_constructor_gossipconfig_new(RustCallStatus *st) {
    (void)st;
    GossipConfig *c = obj_new(sizeof *c, NULL);
    c->g = (Gossip){ .refresh_on = true, .refresh = { 300, 0 }, .fetch_timeout = { 10, 0 },
                     .sync_idle = { 5, 0 }, .sync_initial = { 10, 0 },
                     .fetch_chunks = 100, .read_relays = 3, .write_relays = 3 };
    return c;
}

/* The builders' common step: when ok, a new config copying self; self is released either way. */
static GossipConfig *gossip_next(void *self, bool ok) {
    GossipConfig *c = NULL;
    if (ok) {
        c = obj_new(sizeof *c, NULL);
        c->g = ((GossipConfig *)self)->g;
    }
    obj_release(self);
    return c;
}

void *uniffi_nostr_sdk_ffi_fn_method_gossipconfig_allowed(void *self, RustBuffer allowed, RustCallStatus *st) {
    Rd r = { allowed, 0, false };
    bool onion = rd_bool(&r), local = rd_bool(&r), without_tls = rd_bool(&r);
    GossipConfig *c = gossip_next(self, rd_done(&r, "allowed", st));
    if (c) { c->g.onion = onion; c->g.local = local; c->g.without_tls = without_tls; }
    return c;
}

void *uniffi_nostr_sdk_ffi_fn_method_gossipconfig_background_refresh(void *self, void *refresh, RustCallStatus *st) {
    (void)st;
    GossipConfig *c = gossip_next(self, true);
    c->g.refresh_on = true;
    c->g.refresh = ((Refresh *)refresh)->interval;
    obj_release(refresh);
    return c;
}

void *uniffi_nostr_sdk_ffi_fn_method_gossipconfig_no_background_refresh(void *self, RustCallStatus *st) {
    (void)st;
    GossipConfig *c = gossip_next(self, true);
    if (c) c->g.refresh_on = false;
    return c;
}

void *uniffi_nostr_sdk_ffi_fn_method_gossipconfig_fetch_chunks(void *self, uint64_t chunks, RustCallStatus *st) {
    if (chunks == 0) set_err(st, "fetch chunks must be greater than zero");
    GossipConfig *c = gossip_next(self, chunks != 0);
    if (c) c->g.fetch_chunks = chunks;
    return c;
}

void *uniffi_nostr_sdk_ffi_fn_method_gossipconfig_limits(void *self, RustBuffer limits, RustCallStatus *st) {
    Rd r = { limits, 0, false };
    uint64_t read = rd(&r, 8), write = rd(&r, 8);
    GossipConfig *c = gossip_next(self, rd_done(&r, "limits", st));
    if (c) { c->g.read_relays = read; c->g.write_relays = write; }
    return c;
}

#define GOSSIP_DURATION(method, field) \
    void *uniffi_nostr_sdk_ffi_fn_method_gossipconfig_##method(void *self, RustBuffer b, RustCallStatus *st) { \
        Dur d;                                                                  \
        GossipConfig *c = gossip_next(self, take_dur(b, &d, st));           \
        if (c) c->g.field = d;                                                  \
        return c;                                                               \
    }
GOSSIP_DURATION(fetch_timeout, fetch_timeout)
GOSSIP_DURATION(sync_idle_timeout, sync_idle)
GOSSIP_DURATION(sync_initial_timeout, sync_initial)

/* ---------- monitor ---------- */

typedef struct {
    void (*relay_status_changed)(uint64_t handle, void *relay_url, RustBuffer status, void *out_return, RustCallStatus *st);
    void (*free)(uint64_t handle);
} HandleMonitorNotificationVTable;

static const HandleMonitorNotificationVTable *monitor_vtable;

void uniffi_nostr_sdk_ffi_fn_init_callback_vtable_handlemonitornotification(const HandleMonitorNotificationVTable *vt) {
    __atomic_store_n(&monitor_vtable, vt, __ATOMIC_RELEASE);
}

typedef struct Change { struct Change *next; char *url; int32_t status; } Change;

typedef struct { Obj h; pthread_mutex_t mu; uint64_t cap, count; Change *head, *tail; } Monitor;

static Change *pop_locked(Monitor *m) {
    Change *c = m->head;
    if (c) {
        m->head = c->next;
        if (!m->head) m->tail = NULL;
        m->count--;
    }
    return c;
}

static void free_change(Change *c) {
    free(c->url);
    free(c);
}

static void monitor_drop(Obj *o) {
    Monitor *m = (Monitor *)o;
    for (Change *c; (c = pop_locked(m));) free_change(c);
    pthread_mutex_destroy(&m->mu);
}

void *uniffi_nostr_sdk_ffi_fn_constructor_monitor_new(uint64_t channel_size, RustCallStatus *st) {
    if (channel_size == 0) { set_err(st, "monitor channel size must be greater than zero"); return NULL; }
    Monitor *m = obj_new(sizeof *m, monitor_drop);
    m->cap = channel_size;
    pthread_mutex_init(&m->mu, NULL);
    return m;
}

void nostr_sdk_stub_monitor_push(void *monitor, const char *relay_url, int32_t status_ordinal) {
    Monitor *m = monitor;
    Change *c = xcalloc(1, sizeof *c);
    c->url = strdup(relay_url);
    c->status = status_ordinal;
    pthread_mutex_lock(&m->mu);
    if (m->count == m->cap) free_change(pop_locked(m)); /* full: drop the oldest */
    if (m->tail) m->tail->next = c; else m->head = c;
    m->tail = c;
    m->count++;
    pthread_mutex_unlock(&m->mu);
    obj_release(monitor);
}

/* ---------- futures ---------- */

enum { FUT_MONITOR, FUT_POW };

typedef struct {
    int type;
    bool cancelled;
    void *obj;          /* monitor or multithreadpow reference */
    void *event;        /* pow: unsignedevent reference */
    uint8_t difficulty; /* pow */
    uint64_t handle;    /* monitor: the Kotlin handler handle */
    /* pow: the mining thread, what it leaves for complete, and the continuation it wakes */
    pthread_t thread;
    pthread_mutex_t mu;
    bool done;
    void *result;
    RustCallStatus err;
    void (*cont)(uint64_t, int8_t);
    uint64_t data;
} Future;

static uint64_t fut_new(int type, void *obj, void *event, uint8_t difficulty, uint64_t handle) {
    Future *f = xcalloc(1, sizeof *f);
    *f = (Future){ type, false, obj, event, difficulty, handle };
    return (uint64_t)(uintptr_t)f;
}

/* The future, or NULL with an error once it is cancelled. */
static Future *fut_get(uint64_t fut, RustCallStatus *st) {
    Future *f = (Future *)(uintptr_t)fut;
    if (!__atomic_load_n(&f->cancelled, __ATOMIC_ACQUIRE)) return f;
    set_err(st, "cancelled");
    return NULL;
}

/* A monitor future is READY (0) at once, and complete does its work; a proof-of-work future
   mines on a thread of its own. Cancel marks the future, which stops a miner at its next nonce. */
void ffi_nostr_sdk_ffi_rust_future_poll_void(uint64_t fut, void (*cont)(uint64_t, int8_t), uint64_t data) {
    (void)fut;
    cont(data, 0);
}

void ffi_nostr_sdk_ffi_rust_future_cancel_void(uint64_t fut) {
    Future *f = (Future *)(uintptr_t)fut;
    __atomic_store_n(&f->cancelled, true, __ATOMIC_RELEASE);
}

void ffi_nostr_sdk_ffi_rust_future_free_void(uint64_t fut) {
    Future *f = (Future *)(uintptr_t)fut;
    if (f->type == FUT_MONITOR) {
        const HandleMonitorNotificationVTable *vt = __atomic_load_n(&monitor_vtable, __ATOMIC_ACQUIRE);
        if (vt) vt->free(f->handle);
    }
    obj_release(f->obj);
    obj_release(f->event);
    free(f);
}

/* Wakes the continuation at once when the miner is done, else leaves it for the miner. */
void ffi_nostr_sdk_ffi_rust_future_poll_pointer(uint64_t fut, void (*cont)(uint64_t, int8_t), uint64_t data) {
    Future *f = (Future *)(uintptr_t)fut;
    pthread_mutex_lock(&f->mu);
    bool done = f->done;
    if (!done) { f->cont = cont; f->data = data; }
    pthread_mutex_unlock(&f->mu);
    if (done) cont(data, 0);
}
void ffi_nostr_sdk_ffi_rust_future_cancel_pointer(uint64_t fut) { ffi_nostr_sdk_ffi_rust_future_cancel_void(fut); }
void ffi_nostr_sdk_ffi_rust_future_free_pointer(uint64_t fut) {
    Future *f = (Future *)(uintptr_t)fut;
    pthread_join(f->thread, NULL);
    pthread_mutex_destroy(&f->mu);
    obj_release(f->result);
    free(f->err.error_buf.data);
    ffi_nostr_sdk_ffi_rust_future_free_void(fut);
}

uint64_t uniffi_nostr_sdk_ffi_fn_method_monitor_handle_notifications(void *self, uint64_t handler_handle) {
    return fut_new(FUT_MONITOR, self, NULL, 0, handler_handle);
}

/* The monitor future: hand each pending change, oldest first, to the Kotlin handler. */
void ffi_nostr_sdk_ffi_rust_future_complete_void(uint64_t fut, RustCallStatus *st) {
    Future *f = fut_get(fut, st);
    Monitor *m = f ? f->obj : NULL;
    const HandleMonitorNotificationVTable *vt = __atomic_load_n(&monitor_vtable, __ATOMIC_ACQUIRE);
    if (m && !vt) set_err(st, "no HandleMonitorNotification callback vtable registered");
    if (!m || !vt) return;
    for (;;) {
        pthread_mutex_lock(&m->mu);
        Change *c = pop_locked(m);
        pthread_mutex_unlock(&m->mu);
        if (!c) return;
        RustBuffer status = rb_new(4);
        put_be(status.data, (uint64_t)(c->status + 1), 4);
        Text *url = text_new(c->url); /* the url text moves into the object */
        free(c);
        RustCallStatus cs = { 0 };
        uint64_t dummy = 0;
        vt->relay_status_changed(f->handle, url, status, &dummy, &cs);
        if (cs.code != 0) {
            if (st) *st = cs; else free(cs.error_buf.data);
            return;
        }
    }
}

/* ---------- proof of work ---------- */

void *uniffi_nostr_sdk_ffi_fn_constructor_multithreadpow_new(RustCallStatus *st) {
    (void)st;
    return obj_new(sizeof(Obj), NULL);
}

static int leading_zero_bits(const unsigned char *h) {
    int n = 0;
    for (int i = 0; i < SHA256_DIGEST_LENGTH; i++)
        for (int bit = 7; bit >= 0; bit--, n++)
            if (h[i] >> bit & 1) return n;
    return n;
}

/* Mines a nonce tag for the unsigned event, until done or *cancelled; borrows both references. */
static void *mine(void *pow, void *event, uint8_t difficulty, const bool *cancelled, RustCallStatus *st) {
    (void)pow;
    Text *ue = event;
    json_t *o = json_loads(ue->text, 0, NULL);
    json_t *pubkey = json_object_get(o, "pubkey"), *created_at = json_object_get(o, "created_at");
    json_t *kind = json_object_get(o, "kind"), *tags = json_object_get(o, "tags");
    json_t *content = json_object_get(o, "content");
    if (!json_is_string(pubkey) || !json_is_integer(created_at) || !json_is_integer(kind) ||
        !json_is_array(tags) || !json_is_string(content)) {
        json_decref(o);
        set_err(st, "not an unsigned event");
        return NULL;
    }
    char num[24], diff[4], hex[2 * SHA256_DIGEST_LENGTH + 1];
    snprintf(diff, sizeof diff, "%u", (unsigned)difficulty);
    json_t *nonce = json_pack("[sss]", "nonce", "0", diff);
    for (size_t i = json_array_size(tags); i-- > 0;) /* an earlier nonce tag is replaced */
        if (json_equal(json_array_get(json_array_get(tags, i), 0), json_array_get(nonce, 0)))
            json_array_remove(tags, i);
    json_array_append_new(tags, nonce);  /* the object's own tags become tags' */
    json_t *ser = json_pack("[iOOOOO]", 0, pubkey, created_at, kind, tags, content);
    unsigned char h[SHA256_DIGEST_LENGTH];
    for (uint64_t n = 0;; n++) {
        if (cancelled && __atomic_load_n(cancelled, __ATOMIC_ACQUIRE)) {
            json_decref(ser);
            json_decref(o);
            set_err(st, "cancelled");
            return NULL;
        }
        snprintf(num, sizeof num, "%" PRIu64, n);
        json_array_set_new(nonce, 1, json_string(num));
        char *s = json_dumps(ser, JSON_COMPACT);
        if (!s) abort();
        SHA256((const unsigned char *)s, strlen(s), h);
        free(s);
        if (leading_zero_bits(h) >= difficulty) break;
    }
    for (int i = 0; i < SHA256_DIGEST_LENGTH; i++) snprintf(hex + 2 * i, 3, "%02x", h[i]);
    json_object_set_new(o, "id", json_string(hex));
    char *text = json_dumps(o, JSON_COMPACT);
    json_decref(ser);
    json_decref(o);
    if (!text) abort();
    return text_new(text);
}

void *uniffi_nostr_sdk_ffi_fn_method_multithreadpow_compute(void *self, void *unsigned_event, uint8_t difficulty, RustCallStatus *st) {
    void *result = mine(self, unsigned_event, difficulty, NULL, st);
    obj_release(self);
    obj_release(unsigned_event);
    return result;
}

/* The miner of a proof-of-work future: leaves its result, then wakes a waiting continuation. */
static void *pow_run(void *p) {
    Future *f = p;
    void *result = mine(f->obj, f->event, f->difficulty, &f->cancelled, &f->err);
    pthread_mutex_lock(&f->mu);
    f->result = result;
    f->done = true;
    void (*cont)(uint64_t, int8_t) = f->cont;
    uint64_t data = f->data;
    pthread_mutex_unlock(&f->mu);
    if (cont) cont(data, 0);
    return NULL;
}

uint64_t uniffi_nostr_sdk_ffi_fn_method_multithreadpow_compute_async(void *self, void *unsigned_event, uint8_t difficulty) {
    uint64_t fut = fut_new(FUT_POW, self, unsigned_event, difficulty, 0);
    Future *f = (Future *)(uintptr_t)fut;
    pthread_mutex_init(&f->mu, NULL);
    if (pthread_create(&f->thread, NULL, pow_run, f) != 0) abort();
    return fut;
}

void *ffi_nostr_sdk_ffi_rust_future_complete_pointer(uint64_t fut, RustCallStatus *st) {
    Future *f = fut_get(fut, st);
    if (!f) return NULL;
    void *result = f->result;
    f->result = NULL;
    if (f->err.code) { *st = f->err; f->err = (RustCallStatus){ 0 }; }
    return result;
}

/* ---------- custom proxy ---------- */

void *nostr_sdk_stub_custom_proxy_new(const char *proxy_addr) {
    return text_new(strdup(proxy_addr));
}

/* Optional<String>: the proxy address for ".onion" hosts, else none. */
RustBuffer uniffi_nostr_sdk_ffi_fn_method_customproxy_custom(void *self, void *relay_url, RustCallStatus *st) {
    (void)st;
    Text *proxy = self, *url = relay_url;
    size_t n;
    const char *host = host_of(url->text, &n);
    bool onion = n >= 6 && strncasecmp(host + n - 6, ".onion", 6) == 0;
    size_t len = onion ? strlen(proxy->text) : 0;
    RustBuffer out = rb_new(onion ? 5 + len : 1); /* [0] = none */
    if (onion) {
        out.data[0] = 1;
        put_be(out.data + 1, len, 4);
        memcpy(out.data + 5, proxy->text, len);
    }
    obj_release(self);
    obj_release(relay_url);
    return out;
}
