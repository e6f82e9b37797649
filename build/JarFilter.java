/*
 * Copies a jar entry by entry, in strip mode dropping META-INF, in relocate mode passing each
 * class file through rewrite, which edits only its UTF-8 pool constants. main fills FROM and TO
 * from the arguments before any entry is read, and rewrite applies them to every constant in
 * order. The arguments are mode, input jar, output jar, then the pairs.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.zip.*;

/**
 * Build helper: "strip" copies a jar without META-INF; "relocate" copies a jar and rewrites the
 * class names in its class files' constant pools by the from=to prefixes given after the two jar
 * paths: so the kotlin-android-extensions plugin built for kotlin-compiler-embeddable loads in the
 * plain compiler, and libraries published against the support library meet AndroidX (what an
 * Android build's Jetifier does).
 */
public class JarFilter {
    public static void main(String[] args) throws IOException {
        boolean relocate = args[0].equals("relocate");
        // Pairs are taken from the fourth argument on, even in strip mode; each must contain '=',
        // and any text after a second '=' is dropped.
        for (int i = 3; i < args.length; i++) {
            String[] pair = args[i].split("=");
            FROM.add(pair[0]);
            TO.add(pair[1]);
        }
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[1]));
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(args[2]))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (!relocate && e.getName().startsWith("META-INF/")) continue;
                byte[] data = in.readAllBytes();
                if (relocate && e.getName().endsWith(".class")) data = rewrite(data);
                out.putNextEntry(new ZipEntry(e.getName()));
                out.write(data);
            }
        }
    }

    static final java.util.List<String> FROM = new java.util.ArrayList<>(), TO = new java.util.ArrayList<>();

    static byte[] rewrite(byte[] c) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(c));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeLong(in.readLong());
        int count = in.readUnsignedShort();
        out.writeShort(count);
        // Slots run from 1 to count-1; long and double constants (tags 5 and 6) fill two slots,
        // hence the extra i++.
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1:
                    String s = in.readUTF();
                    for (int k = 0; k < FROM.size(); k++) {
                        // With a/b=c/d, "La/b/X;" becomes "Lc/d/X;" and "a.b.X" becomes "c.d.X";
                        // each pair sees the output of the pairs before it.
                        s = s.replace(FROM.get(k), TO.get(k)).replace(FROM.get(k).replace('/', '.'), TO.get(k).replace('/', '.'));
                    }
                    out.writeUTF(s);
                    break;
                case 5: case 6: out.writeLong(in.readLong()); i++; break;
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: out.writeInt(in.readInt()); break;
                case 15: out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
                case 7: case 8: case 16: case 19: case 20: out.writeShort(in.readUnsignedShort()); break;
                default: throw new IOException("constant tag " + tag);
            }
        }
        // What follows the pool refers to slots by index, and the slot count is unchanged, so it
        // is copied as is.
        out.write(in.readAllBytes());
        return bytes.toByteArray();
    }
}
