/*
 * Mounts at the first argument's path and unmounts once input arrives.
 */
import com.elrador.fuse.ElradorFUSE;

class Mount {
    public static void main(String[] args) throws Exception {
        ElradorFUSE.mount(args[0]);
        System.in.read();
        ElradorFUSE.unmount();
    }
}
