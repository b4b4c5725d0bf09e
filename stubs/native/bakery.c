/*
 * Stand-in for libbakery, the app's native engine behind the four native methods of
 * com.teldedor.benchminer.core.NativeInterface (the real library can't be had). It hashes double
 * SHA-256 ("sha256d", OpenSSL's libcrypto) on CPU threads and runs one session at a time:
 * - benchmark: `iteration` rounds of `runtime` seconds, each round's hashes per second measured;
 *   the environment variable BAKERY_ROUND_MS, if set and > 0, sets the round length in ms;
 * - baking: logs in to a pool (stand-in: stubs/java/standin/PoolServer.java) and submits shares;
 * - cluster server: listens on tcp_cluster_port, hashes and lists the nodes that report to it
 *   (with a pool_address it also bakes there);
 * - cluster node: connects to tcp_cluster_ip:tcp_cluster_port and reports its hashrate.
 * Every status is JSON in the layout app.miner.MinerStatus parses.
 *
 * Line protocols (one message per line):
 *   pool:    -> LOGIN\t<wallet>\t<worker>\t<password>  <- OK <job: 64 hex digits> | DENIED <reason>
 *            -> SUBMIT <nonce: 16 hex digits>          <- ACCEPTED | REJECTED <reason>
 *            a share: sha256d of the 80 ASCII bytes job + nonce has TARGET_BITS leading zero bits.
 *   cluster: node -> NODE\t<threads>\t<worker name>, then each second RATE <h> <avg_s> <avg_m> <avg_l>
 */
#include <jni.h>
#include <openssl/evp.h>
#include <arpa/inet.h>
#include <errno.h>
#include <fcntl.h>
#include <ifaddrs.h>
#include <net/if.h>
#include <netdb.h>
#include <netinet/in.h>
#include <poll.h>
#include <pthread.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <sys/utsname.h>
#include <time.h>
#include <unistd.h>

#define APP_VERSION "1.0.0"
#define TARGET_BITS 20 /* leading zero bits of a share; PoolServer checks the same */
#define MAX_THREADS 256
#define MAX_NODES 64
#define HISTORY 900 /* seconds of hashrate kept: averages over 10 s, 60 s and 15 min */

typedef struct { char *data; size_t len, cap; } buf_t;
typedef struct { int fd; char data[1024]; size_t len; } conn_t;
typedef struct { conn_t conn; int id, port, threads; char name[128], address[64]; long long since; long stats[4]; } node_t;

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;      /* guards st */
static pthread_mutex_t send_lock = PTHREAD_MUTEX_INITIALIZER; /* one writer at a time on the pool socket */
static int ending;                /* set to end the running session (atomic) */
static unsigned long long hashes; /* hashes done in the running session (atomic) */
static char job[65];              /* the 64 hex digits the hash threads put before their nonce */
static int pool_fd = -1;          /* where the hash threads submit shares, -1 when nowhere */
static struct {
    int running, benchmark, baking, server, node, accepted, connected;
    char description[256], algorithm[64], pool[256], wallet[256], worker[256], password[256];
    long long start, finish;
    long history[HISTORY];
    int seconds;
    int runtime, iteration, rounds;
    long *hashrates;
    int share_count, error_count, submit_count;
    char server_ip[64];
    int server_port, node_count, node_ids;
    node_t nodes[MAX_NODES];
} st;

static void buf_add(buf_t *b, const char *fmt, ...) {
    for (;;) {
        va_list ap;
        size_t room = b->cap - b->len;
        va_start(ap, fmt);
        int n = vsnprintf(b->data ? b->data + b->len : NULL, room, fmt, ap);
        va_end(ap);
        if (n < 0) return;
        if ((size_t) n < room) {
            b->len += n;
            return;
        }
        b->cap = (b->cap + n + 1) * 2;
        b->data = realloc(b->data, b->cap);
    }
}

static void buf_str(buf_t *b, const char *s) {
    buf_add(b, "\"");
    for (; *s; s++) {
        unsigned char c = *s;
        if (c == '"' || c == '\\') buf_add(b, "\\%c", c);
        else if (c < 0x20) buf_add(b, "\\u%04x", c);
        else buf_add(b, "%c", c);
    }
    buf_add(b, "\"");
}

/* The value of "key" in the request; its keys are unique across its sections. */
static const char *json_value(const char *json, const char *key) {
    size_t n = strlen(key);
    for (const char *p = strchr(json, '"'); p; p = strchr(p + 1, '"')) {
        if (strncmp(p + 1, key, n) == 0 && p[n + 1] == '"') {
            const char *v = p + n + 2;
            while (*v == ' ') v++;
            if (*v == ':') {
                for (v++; *v == ' '; v++) {}
                return v;
            }
        }
    }
    return NULL;
}

static long json_long(const char *json, const char *key) {
    const char *v = json_value(json, key);
    return v ? strtol(v, NULL, 10) : 0;
}

static int json_bool(const char *json, const char *key) {
    const char *v = json_value(json, key);
    return v && strncmp(v, "true", 4) == 0;
}

/* A string value, unescaped; tabs and line breaks become spaces (they would break the protocols). */
static void json_text(const char *json, const char *key, char *out, size_t size) {
    const char *v = json_value(json, key);
    size_t n = 0;
    if (v && *v == '"') {
        for (v++; *v && *v != '"' && n + 4 < size; v++) {
            unsigned c = (unsigned char) *v;
            if (c == '\\' && v[1]) {
                c = (unsigned char) *++v;
                if (c == 'u' && sscanf(v + 1, "%4x", &c) == 1) {
                    v += 4;
                    if (c >= 0x800) out[n++] = (char) (0xE0 | c >> 12);
                    if (c >= 0x80) {
                        out[n++] = (char) (c >= 0x800 ? 0x80 | ((c >> 6) & 0x3F) : 0xC0 | c >> 6);
                        c = 0x80 | (c & 0x3F);
                    }
                } else if (strchr("bfnrt", (int) c)) {
                    c = ' ';
                }
            }
            out[n++] = (char) (c == '\t' || c == '\n' || c == '\r' ? ' ' : c);
        }
    }
    out[n] = 0;
}

static long long now_ms(void) {
    struct timespec t;
    clock_gettime(CLOCK_MONOTONIC, &t);
    return t.tv_sec * 1000LL + t.tv_nsec / 1000000;
}

static int is_ending(void) {
    return __atomic_load_n(&ending, __ATOMIC_SEQ_CST);
}

/* Sets the session's description; with end set it also ends the session. After the end it keeps
 * the reason. Returns whether it changed anything. */
static int describe(int end, const char *fmt, ...) {
    int changed = 0;
    va_list ap;
    pthread_mutex_lock(&lock);
    if (st.running && !is_ending()) {
        va_start(ap, fmt);
        vsnprintf(st.description, sizeof st.description, fmt, ap);
        va_end(ap);
        if (end) __atomic_store_n(&ending, 1, __ATOMIC_SEQ_CST);
        changed = 1;
    }
    pthread_mutex_unlock(&lock);
    return changed;
}

/* The mean of the last span seconds' hashrates (caller holds lock). */
static long average(int span) {
    int n = st.seconds < span ? st.seconds : span;
    long long sum = 0;
    for (int i = 1; i <= n; i++) sum += st.history[(st.seconds - i) % HISTORY];
    return n ? (long) (sum / n) : 0;
}

static void own_address(char *out, size_t size) {
    struct ifaddrs *list, *a;
    out[0] = 0;
    if (getifaddrs(&list) != 0) return;
    for (a = list; a; a = a->ifa_next) {
        if (!a->ifa_addr || a->ifa_addr->sa_family != AF_INET) continue;
        if (!out[0] || !(a->ifa_flags & IFF_LOOPBACK))
            inet_ntop(AF_INET, &((struct sockaddr_in *) a->ifa_addr)->sin_addr, out, size);
        if (!(a->ifa_flags & IFF_LOOPBACK)) break;
    }
    freeifaddrs(list);
}

static int cpu_count(void) {
    long n = sysconf(_SC_NPROCESSORS_ONLN);
    return n > 0 ? (int) n : 1;
}

static char *status_json(void) {
    buf_t b = {0};
    pthread_mutex_lock(&lock);
    buf_add(&b, "{\"session\":{\"status_description\":");
    buf_str(&b, st.description);
    buf_add(&b, ",\"status_accepted\":%s,\"status_connected\":%s,\"timestamp_start\":%lld,\"timestamp_finish\":%lld,"
            "\"mode_benchmark\":%s,\"mode_baking\":%s,\"mode_cluster_server\":%s,\"mode_cluster_client\":%s}",
            st.accepted ? "true" : "false", st.connected ? "true" : "false", st.start, st.finish,
            st.benchmark ? "true" : "false", st.baking ? "true" : "false", st.server ? "true" : "false",
            st.node ? "true" : "false");
    buf_add(&b, ",\"hashes\":{\"hashrate\":%ld,\"avg_hashrate_s\":%ld,\"avg_hashrate_m\":%ld,\"avg_hashrate_l\":%ld}",
            average(1), average(10), average(60), average(HISTORY));
    buf_add(&b, ",\"benchmark\":{\"algorithm_name\":");
    buf_str(&b, st.algorithm);
    buf_add(&b, ",\"runtime\":%d,\"iteration\":%d,\"hashrates\":[", st.runtime, st.iteration);
    for (int i = 0; i < st.rounds; i++) buf_add(&b, i ? ",%ld" : "%ld", st.hashrates[i]);
    buf_add(&b, "]},\"baking\":{\"algorithm_name\":");
    buf_str(&b, st.algorithm);
    buf_add(&b, ",\"pool_address\":");
    buf_str(&b, st.pool);
    buf_add(&b, ",\"user_address\":");
    buf_str(&b, st.wallet);
    buf_add(&b, ",\"user_name\":");
    buf_str(&b, st.worker);
    buf_add(&b, ",\"user_password\":");
    buf_str(&b, st.password);
    buf_add(&b, ",\"share_count\":%d,\"error_count\":%d,\"submit_count\":%d},\"cluster\":{\"server_ip\":",
            st.share_count, st.error_count, st.submit_count);
    buf_str(&b, st.server_ip);
    buf_add(&b, ",\"server_port\":%d,\"nodes_count\":%d,\"nodes\":[", st.server_port, st.node_count);
    for (int i = 0; i < st.node_count; i++) {
        node_t *node = &st.nodes[i];
        /* id, name, address, algorithm, state, port, threads, connected since, stats, active */
        buf_add(&b, "%s[%d,", i ? "," : "", node->id);
        buf_str(&b, node->name);
        buf_add(&b, ",");
        buf_str(&b, node->address);
        buf_add(&b, ",\"sha256d\",\"connected\",%d,%d,%lld,[%ld,%ld,%ld,%ld],true]", node->port, node->threads,
                node->since, node->stats[0], node->stats[1], node->stats[2], node->stats[3]);
    }
    buf_add(&b, "]}}");
    pthread_mutex_unlock(&lock);
    return b.data;
}

static int send_line(int fd, const char *fmt, ...) {
    char line[1024];
    va_list ap;
    va_start(ap, fmt);
    int n = vsnprintf(line, sizeof line, fmt, ap);
    va_end(ap);
    if (n >= (int) sizeof line) n = sizeof line - 1;
    return send(fd, line, n, MSG_NOSIGNAL) == n;
}

/* Reads what has arrived; returns 0 once the peer has closed. An overlong line is dropped. */
static int conn_fill(conn_t *c) {
    if (c->len == sizeof c->data) c->len = 0;
    ssize_t n = recv(c->fd, c->data + c->len, sizeof c->data - c->len, 0);
    if (n <= 0) return 0;
    c->len += n;
    return 1;
}

/* Takes the next complete line, without its line break, if one has arrived. */
static int conn_next(conn_t *c, char *out, size_t size) {
    char *end = memchr(c->data, '\n', c->len);
    if (!end) return 0;
    size_t n = end - c->data;
    snprintf(out, size, "%.*s", (int) (n && end[-1] == '\r' ? n - 1 : n), c->data);
    memmove(c->data, end + 1, c->len - n - 1);
    c->len -= n + 1;
    return 1;
}

static int wait_line(conn_t *c, char *out, size_t size, int timeout_ms) {
    long long until = now_ms() + timeout_ms;
    while (!conn_next(c, out, size)) {
        struct pollfd p = {c->fd, POLLIN, 0};
        if (is_ending() || now_ms() > until) return 0;
        if (poll(&p, 1, 100) > 0 && !conn_fill(c)) return 0;
    }
    return 1;
}

/* Connects within 10 seconds (or until the session ends); returns the socket or -1. */
static int connect_to(const char *host, int port) {
    struct addrinfo hints = {0}, *list, *a;
    char service[16];
    int fd = -1;
    hints.ai_socktype = SOCK_STREAM;
    snprintf(service, sizeof service, "%d", port);
    if (!host[0] || getaddrinfo(host, service, &hints, &list) != 0) return -1;
    for (a = list; a && fd < 0; a = a->ai_next) {
        int ok, err = 0;
        socklen_t len = sizeof err;
        struct pollfd p;
        fd = socket(a->ai_family, SOCK_STREAM, 0);
        if (fd < 0) continue;
        fcntl(fd, F_SETFL, O_NONBLOCK);
        ok = connect(fd, a->ai_addr, a->ai_addrlen) == 0;
        p = (struct pollfd) {fd, POLLOUT, 0};
        for (int waited = 0; !ok && errno == EINPROGRESS && waited < 10000 && !is_ending(); waited += 100) {
            if (poll(&p, 1, 100) > 0) {
                ok = getsockopt(fd, SOL_SOCKET, SO_ERROR, &err, &len) == 0 && err == 0;
                break;
            }
        }
        fcntl(fd, F_SETFL, 0);
        if (!ok) {
            close(fd);
            fd = -1;
        }
    }
    freeaddrinfo(list);
    return fd;
}

static int meets_target(const unsigned char *digest) {
    for (int bit = 0; bit < TARGET_BITS; bit++)
        if (digest[bit / 8] & (0x80 >> (bit % 8))) return 0;
    return 1;
}

static void submit_share(unsigned long long nonce) {
    pthread_mutex_lock(&send_lock);
    int sent = send_line(pool_fd, "SUBMIT %016llx\n", nonce);
    pthread_mutex_unlock(&send_lock);
    pthread_mutex_lock(&lock);
    st.submit_count += sent;
    pthread_mutex_unlock(&lock);
}

/* One hash thread: sha256d over job + nonce, nonces starting at its index << 48. */
static void *hash_worker(void *arg) {
    unsigned long long nonce = (unsigned long long) (long) arg << 48;
    unsigned char input[80], first[32], digest[32];
    unsigned int size;
    EVP_MD *sha256 = EVP_MD_fetch(NULL, "SHA256", NULL);
    EVP_MD_CTX *ctx = EVP_MD_CTX_new();
    memcpy(input, job, 64);
    while (!is_ending()) {
        for (int i = 0; i < 4096; i++, nonce++) {
            for (int k = 0; k < 16; k++) input[79 - k] = "0123456789abcdef"[(nonce >> (4 * k)) & 15];
            EVP_DigestInit_ex(ctx, sha256, NULL);
            EVP_DigestUpdate(ctx, input, 80);
            EVP_DigestFinal_ex(ctx, first, &size);
            EVP_DigestInit_ex(ctx, sha256, NULL);
            EVP_DigestUpdate(ctx, first, 32);
            EVP_DigestFinal_ex(ctx, digest, &size);
            if (pool_fd >= 0 && meets_target(digest)) submit_share(nonce);
        }
        __atomic_add_fetch(&hashes, 4096, __ATOMIC_RELAXED);
    }
    EVP_MD_CTX_free(ctx);
    EVP_MD_free(sha256);
    return NULL;
}

/* Connects to "host:port" (an optional scheme:// and [] around the host are dropped) and logs in;
 * on failure returns 0 with the reason in error. */
static int pool_login(conn_t *pool, char *error, size_t size) {
    char host[256], line[1024], *colon;
    const char *address = strstr(st.pool, "://") ? strstr(st.pool, "://") + 3 : st.pool;
    snprintf(host, sizeof host, "%s", address[0] == '[' ? address + 1 : address);
    colon = strrchr(host, ':');
    if (!colon) return snprintf(error, size, "pool address without a port: %s", st.pool), 0;
    *colon = 0;
    if (colon > host && colon[-1] == ']') colon[-1] = 0;
    describe(0, "connecting to the pool %s", st.pool);
    pool->fd = connect_to(host, atoi(colon + 1));
    if (pool->fd < 0) return snprintf(error, size, "cannot connect to the pool %s", st.pool), 0;
    pthread_mutex_lock(&lock);
    st.connected = 1;
    pthread_mutex_unlock(&lock);
    if (!send_line(pool->fd, "LOGIN\t%s\t%s\t%s\n", st.wallet, st.worker, st.password) ||
        !wait_line(pool, line, sizeof line, 10000))
        return snprintf(error, size, "the pool did not answer the login"), 0;
    if (strncmp(line, "OK ", 3) != 0 || strlen(line + 3) != 64 || strspn(line + 3, "0123456789abcdef") != 64)
        return snprintf(error, size, "the pool refused the login: %s", line), 0;
    memcpy(job, line + 3, 64);
    pthread_mutex_lock(&lock);
    st.accepted = 1;
    pthread_mutex_unlock(&lock);
    return 1;
}

static void pool_answers(conn_t *pool) {
    char line[1024];
    if (!conn_fill(pool)) {
        describe(1, "the pool closed the connection");
        return;
    }
    while (conn_next(pool, line, sizeof line)) {
        pthread_mutex_lock(&lock);
        if (strcmp(line, "ACCEPTED") == 0) st.share_count++;
        else if (strncmp(line, "REJECTED", 8) == 0) st.error_count++;
        pthread_mutex_unlock(&lock);
    }
}

static int listen_on(int port) {
    struct sockaddr_in address = {0};
    socklen_t len = sizeof address;
    int fd = socket(AF_INET, SOCK_STREAM, 0), on = 1;
    setsockopt(fd, SOL_SOCKET, SO_REUSEADDR, &on, sizeof on);
    address.sin_family = AF_INET;
    address.sin_addr.s_addr = htonl(INADDR_ANY);
    address.sin_port = htons(port);
    if (fd < 0 || bind(fd, (struct sockaddr *) &address, len) != 0 || listen(fd, 16) != 0 ||
        getsockname(fd, (struct sockaddr *) &address, &len) != 0) {
        if (fd >= 0) close(fd);
        return -1;
    }
    pthread_mutex_lock(&lock);
    st.server_port = ntohs(address.sin_port);
    own_address(st.server_ip, sizeof st.server_ip);
    pthread_mutex_unlock(&lock);
    return fd;
}

static void accept_node(int listener) {
    struct sockaddr_in from;
    socklen_t len = sizeof from;
    int fd = accept(listener, (struct sockaddr *) &from, &len);
    if (fd < 0) return;
    pthread_mutex_lock(&lock);
    if (st.node_count == MAX_NODES) {
        close(fd);
    } else {
        node_t *node = &st.nodes[st.node_count++];
        memset(node, 0, sizeof *node);
        node->conn.fd = fd;
        node->id = ++st.node_ids;
        node->port = ntohs(from.sin_port);
        node->since = time(NULL);
        inet_ntop(AF_INET, &from.sin_addr, node->address, sizeof node->address);
    }
    pthread_mutex_unlock(&lock);
}

/* Reads a node's reports; a node that has closed is dropped from the list (caller holds lock). */
static void node_reports(int index) {
    node_t *node = &st.nodes[index];
    char line[1024];
    if (!conn_fill(&node->conn)) {
        close(node->conn.fd);
        *node = st.nodes[--st.node_count];
        return;
    }
    while (conn_next(&node->conn, line, sizeof line)) {
        if (strncmp(line, "NODE\t", 5) == 0 && strchr(line + 5, '\t')) {
            node->threads = atoi(line + 5);
            snprintf(node->name, sizeof node->name, "%s", strchr(line + 5, '\t') + 1);
        } else {
            sscanf(line, "RATE %ld %ld %ld %ld", &node->stats[0], &node->stats[1], &node->stats[2], &node->stats[3]);
        }
    }
}

/* Runs the session described in st until it ends. */
static void run_session(int threads, int gpu_only, const char *cluster_host, int cluster_port) {
    conn_t pool = {-1}, link = {-1};
    int listener = -1, started = 0;
    pthread_t workers[MAX_THREADS];
    const char *round_env = getenv("BAKERY_ROUND_MS");
    long long round_ms = round_env && atoll(round_env) > 0 ? atoll(round_env) : st.runtime * 1000LL;
    unsigned char seed[32];
    char error[1024];
    FILE *urandom = fopen("/dev/urandom", "rb");

    if (!urandom || fread(seed, 1, sizeof seed, urandom) != sizeof seed) {
        for (int i = 0; i < 32; i++) seed[i] = (unsigned char) (rand() ^ time(NULL) >> (i % 8));
    }
    if (urandom) fclose(urandom);
    for (int i = 0; i < 32; i++) snprintf(job + 2 * i, 3, "%02x", seed[i]);
    if (round_ms <= 0) round_ms = 1000;

    if (st.algorithm[0] && strcmp(st.algorithm, "sha256d") != 0) {
        describe(1, "algorithm not supported: %s", st.algorithm);
    } else if (gpu_only) {
        describe(1, "no GPU backend: this engine hashes on the CPU only");
    } else if (st.benchmark) {
        if (st.iteration <= 0) describe(1, "benchmark finished");
        else describe(0, "benchmark round 1 of %d", st.iteration);
    } else if (st.baking) {
        if (pool_login(&pool, error, sizeof error)) describe(0, "baking on %s", st.pool);
        else describe(1, "%s", error);
    } else if (st.server) {
        if (st.pool[0] && !pool_login(&pool, error, sizeof error)) {
            pthread_mutex_lock(&lock);
            st.connected = 0;
            pthread_mutex_unlock(&lock);
            if (pool.fd >= 0) close(pool.fd);
            pool.fd = -1;
        }
        listener = listen_on(cluster_port);
        if (listener < 0) describe(1, "cannot listen on port %d", cluster_port);
        else if (pool.fd >= 0) describe(0, "cluster server on port %d, baking on %s", st.server_port, st.pool);
        else describe(0, "cluster server on port %d%s%s", st.server_port, st.pool[0] ? ", " : "", st.pool[0] ? error : "");
    } else if (st.node) {
        describe(0, "connecting to the cluster server %s:%d", cluster_host, cluster_port);
        link.fd = connect_to(cluster_host, cluster_port);
        if (link.fd < 0 || !send_line(link.fd, "NODE\t%d\t%s\n", threads, st.worker)) {
            describe(1, "cannot connect to the cluster server %s:%d", cluster_host, cluster_port);
        } else {
            pthread_mutex_lock(&lock);
            st.connected = st.accepted = 1;
            pthread_mutex_unlock(&lock);
            describe(0, "cluster node of %s:%d", cluster_host, cluster_port);
        }
    } else {
        describe(1, "no mode requested");
    }

    pool_fd = pool.fd;
    while (!is_ending() && started < threads &&
           pthread_create(&workers[started], NULL, hash_worker, (void *) (long) started) == 0) started++;

    long long round_start = now_ms(), second_start = round_start;
    unsigned long long round_count = 0, second_count = 0;
    while (!is_ending()) {
        struct pollfd fds[3 + MAX_NODES] = {{pool.fd, POLLIN, 0}, {link.fd, POLLIN, 0}, {listener, POLLIN, 0}};
        int n = 3;
        pthread_mutex_lock(&lock);
        for (int i = 0; i < st.node_count; i++) fds[n++] = (struct pollfd) {st.nodes[i].conn.fd, POLLIN, 0};
        pthread_mutex_unlock(&lock);
        poll(fds, n, 50);
        if (fds[0].revents) pool_answers(&pool);
        if (fds[1].revents && !conn_fill(&link)) describe(1, "the cluster server closed the connection");
        link.len = 0;
        pthread_mutex_lock(&lock);
        for (int i = n - 1; i >= 3; i--)
            if (fds[i].revents) node_reports(i - 3);
        pthread_mutex_unlock(&lock);
        if (fds[2].revents) accept_node(listener);

        long long now = now_ms();
        unsigned long long count = __atomic_load_n(&hashes, __ATOMIC_RELAXED);
        if (now - second_start >= 1000) {
            long stats[4];
            pthread_mutex_lock(&lock);
            st.history[st.seconds++ % HISTORY] = (long) ((count - second_count) * 1000 / (now - second_start));
            stats[0] = average(1), stats[1] = average(10), stats[2] = average(60), stats[3] = average(HISTORY);
            pthread_mutex_unlock(&lock);
            if (link.fd >= 0 && !send_line(link.fd, "RATE %ld %ld %ld %ld\n", stats[0], stats[1], stats[2], stats[3]))
                describe(1, "the cluster server closed the connection");
            second_start = now;
            second_count = count;
        }
        if (st.benchmark && now - round_start >= round_ms) {
            pthread_mutex_lock(&lock);
            st.hashrates = realloc(st.hashrates, (st.rounds + 1) * sizeof *st.hashrates);
            st.hashrates[st.rounds++] = (long) ((count - round_count) * 1000 / (now - round_start));
            pthread_mutex_unlock(&lock);
            if (st.rounds >= st.iteration) describe(1, "benchmark finished");
            else describe(0, "benchmark round %d of %d", st.rounds + 1, st.iteration);
            round_start = now;
            round_count = count;
        }
    }

    if (pool.fd >= 0) shutdown(pool.fd, SHUT_RDWR);
    for (int i = 0; i < started; i++) pthread_join(workers[i], NULL);
    pool_fd = -1;
    if (pool.fd >= 0) close(pool.fd);
    if (link.fd >= 0) close(link.fd);
    if (listener >= 0) close(listener);
    pthread_mutex_lock(&lock);
    while (st.node_count > 0) close(st.nodes[--st.node_count].conn.fd);
    st.connected = 0;
    st.finish = time(NULL);
    pthread_mutex_unlock(&lock);
}

static jstring to_java(JNIEnv *env, char *json) {
    jstring result = (*env)->NewStringUTF(env, json);
    free(json);
    return result;
}

JNIEXPORT jstring JNICALL Java_com_teldedor_benchminer_core_NativeInterface_native_1openBakery(JNIEnv *env, jclass cls) {
    struct utsname os;
    char line[512], name[256] = "", hardware[256] = "", implementer[64] = "", part[64] = "", address[64];
    int cores = cpu_count(), cpu = -1;
    long *mhz = calloc(cores, sizeof *mhz), mem_total = 0;
    FILE *f = fopen("/proc/cpuinfo", "r");
    buf_t b = {0};

    uname(&os);
    while (f && fgets(line, sizeof line, f)) {
        char *colon = strchr(line, ':'), *value, *end;
        if (!colon) continue;
        for (value = colon + 1; *value == ' ' || *value == '\t'; value++) {}
        value[strcspn(value, "\n")] = 0;
        for (end = colon; end > line && (end[-1] == ' ' || end[-1] == '\t'); end--) {}
        *end = 0;
        if (strcmp(line, "processor") == 0) cpu++;
        else if (strcmp(line, "model name") == 0 && !name[0]) snprintf(name, sizeof name, "%s", value);
        else if (strcmp(line, "Hardware") == 0) snprintf(hardware, sizeof hardware, "%s", value);
        else if (strcmp(line, "CPU implementer") == 0) snprintf(implementer, sizeof implementer, "%s", value);
        else if (strcmp(line, "CPU part") == 0) snprintf(part, sizeof part, "%s", value);
        else if (strcmp(line, "cpu MHz") == 0 && cpu >= 0 && cpu < cores) mhz[cpu] = atol(value);
    }
    if (f) fclose(f);
    if (!name[0] && hardware[0]) snprintf(name, sizeof name, "%s", hardware);
    if (!name[0] && implementer[0]) snprintf(name, sizeof name, "CPU implementer %s part %s", implementer, part);
    if (!name[0]) snprintf(name, sizeof name, "%s", os.machine);
    f = fopen("/proc/meminfo", "r");
    while (f && fgets(line, sizeof line, f))
        if (sscanf(line, "MemTotal: %ld", &mem_total) == 1) break;
    if (f) fclose(f);
    own_address(address, sizeof address);

    buf_add(&b, "{\"application\":{\"app_name\":\"bakery\",\"app_version\":\"" APP_VERSION "\","
            "\"user_agent\":\"bakery/" APP_VERSION "\",\"build_time\":\"" __DATE__ " " __TIME__ "\"},"
            "\"algorithm\":{\"sha256d\":[\"cpu\"]},\"device\":{\"device_name\":");
    buf_str(&b, os.nodename);
    buf_add(&b, ",\"architecture\":");
    buf_str(&b, os.machine);
    buf_add(&b, ",\"os_name\":\"%s %s\",\"cpu_name\":", os.sysname, os.release);
    buf_str(&b, name);
    buf_add(&b, ",\"cpu_core_count\":%d,\"cpu_max_frequencies\":[", cores);
    for (int i = 0; i < cores; i++) {
        long khz = 0;
        snprintf(line, sizeof line, "/sys/devices/system/cpu/cpu%d/cpufreq/cpuinfo_max_freq", i);
        f = fopen(line, "r");
        if (f && fscanf(f, "%ld", &khz) == 1) mhz[i] = khz / 1000;
        if (f) fclose(f);
        buf_add(&b, i ? ",%ld" : "%ld", mhz[i]);
    }
    buf_add(&b, "],\"mem_total\":%ld,\"gpu_devices_count\":0,\"gpu_device\":[],\"wifi_address\":", mem_total);
    buf_str(&b, address[0] ? address : "Unknown");
    buf_add(&b, "},\"compute\":{\"cuda\":false,\"metal\":false,\"opencl\":false,\"vulkan\":false}}");
    free(mhz);
    return to_java(env, b.data);
}

JNIEXPORT jstring JNICALL Java_com_teldedor_benchminer_core_NativeInterface_native_1reportBakery(JNIEnv *env, jclass cls) {
    return to_java(env, status_json());
}

JNIEXPORT jstring JNICALL Java_com_teldedor_benchminer_core_NativeInterface_native_1runBakery(JNIEnv *env, jobject self,
                                                                                         jstring request_string) {
    const char *request = (*env)->GetStringUTFChars(env, request_string, NULL);
    char cluster_host[256];
    int threads = (int) json_long(request, "worker_count");
    int gpu_only = json_bool(request, "gpu") && !json_bool(request, "cpu");
    int cluster_port = (int) json_long(request, "tcp_cluster_port");

    pthread_mutex_lock(&lock);
    if (st.running) {
        pthread_mutex_unlock(&lock);
        (*env)->ReleaseStringUTFChars(env, request_string, request);
        return (*env)->NewStringUTF(env, "{\"session\":{\"status_description\":\"another session is running\"}}");
    }
    free(st.hashrates);
    memset(&st, 0, sizeof st);
    st.running = 1;
    __atomic_store_n(&ending, 0, __ATOMIC_SEQ_CST);
    __atomic_store_n(&hashes, 0, __ATOMIC_SEQ_CST);
    st.start = time(NULL);
    st.benchmark = json_bool(request, "is_benchmark");
    st.baking = !st.benchmark && json_bool(request, "is_baking");
    st.server = !st.benchmark && !st.baking && json_bool(request, "is_cluster_server");
    st.node = !st.benchmark && !st.baking && !st.server && json_bool(request, "is_cluster_node");
    st.runtime = (int) json_long(request, "runtime");
    st.iteration = (int) json_long(request, "iteration");
    json_text(request, "algorithm_name", st.algorithm, sizeof st.algorithm);
    json_text(request, "pool_address", st.pool, sizeof st.pool);
    json_text(request, "wallet_address", st.wallet, sizeof st.wallet);
    json_text(request, "worker_name", st.worker, sizeof st.worker);
    json_text(request, "worker_password", st.password, sizeof st.password);
    json_text(request, "tcp_cluster_ip", cluster_host, sizeof cluster_host);
    pthread_mutex_unlock(&lock);
    (*env)->ReleaseStringUTFChars(env, request_string, request);

    run_session(threads > 0 && threads <= MAX_THREADS ? threads : cpu_count() < MAX_THREADS ? cpu_count() : MAX_THREADS,
                gpu_only, cluster_host, cluster_port);
    char *json = status_json();
    pthread_mutex_lock(&lock);
    st.running = 0;
    pthread_mutex_unlock(&lock);
    return to_java(env, json);
}

JNIEXPORT jint JNICALL Java_com_teldedor_benchminer_core_NativeInterface_native_1stopBakery(JNIEnv *env, jclass cls) {
    return describe(1, "stopped");
}
