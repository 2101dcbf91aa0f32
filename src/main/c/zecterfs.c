#define FUSE_USE_VERSION 31
#include <fuse3/fuse.h>
#include <jni.h>
#include <errno.h>
#include <threads.h>

static struct fuse *fs;
static thrd_t loop;

static int getattr(const char *path, struct stat *st, struct fuse_file_info *fi) {
	st->st_mode = S_IFDIR | 0755;
	return path[1] ? -ENOENT : 0;
}

static int readdir(const char *path, void *buf, fuse_fill_dir_t fill, off_t off,
	struct fuse_file_info *fi, enum fuse_readdir_flags flags) {
	return 0;
}

static const struct fuse_operations ops = { .getattr = getattr, .readdir = readdir };

static int serve(void *f) {
	return fuse_loop(f);
}

void Java_com_elrador_fuse_ElradorFUSE_mount(JNIEnv *env, jclass cls, jstring dir) {
	struct fuse_args args = FUSE_ARGS_INIT(1, (char *[]) { "zecterfs" });
	const char *path = (*env)->GetStringUTFChars(env, dir, NULL);
	fs = fuse_new(&args, &ops, sizeof ops, NULL);
	if (fs && fuse_mount(fs, path)) {
		fuse_destroy(fs);
		fs = NULL;
	}
	if (fs)
		thrd_create(&loop, serve, fs);
	(*env)->ReleaseStringUTFChars(env, dir, path);
}

void Java_com_elrador_fuse_ElradorFUSE_unmount(JNIEnv *env, jclass cls) {
	if (!fs)
		return;
	fuse_unmount(fs);
	thrd_join(loop, NULL);
	fuse_destroy(fs);
	fs = NULL;
}
