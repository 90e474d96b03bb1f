/*
 * Rewrites every .class file under the directory named by the first argument in place, setting the
 * mv element of each Kotlin Metadata annotation to 1, 9, 0 and passing everything else through to
 * the writer unchanged.
 */
import org.objectweb.asm.*;
import java.nio.file.*;
public class PatchMeta {
  public static void main(String[] a) throws Exception {
    try (var s = Files.walk(Paths.get(a[0]))) {
      for (Path p : (Iterable<Path>) s::iterator) {
        if (!p.toString().endsWith(".class")) continue;
        ClassReader r = new ClassReader(Files.readAllBytes(p));
        // With flags of zero, no frames or stack sizes are recomputed, so the ones read from the
        // file are written back as they are.
        ClassWriter w = new ClassWriter(0);
        r.accept(new ClassVisitor(Opcodes.ASM9, w) {
          public AnnotationVisitor visitAnnotation(String d, boolean v) {
            AnnotationVisitor av = super.visitAnnotation(d, v);
            if (!d.equals("Lkotlin/Metadata;")) return av;
            return new AnnotationVisitor(Opcodes.ASM9, av) {
              public void visit(String n, Object val) {
                if (n.equals("mv")) val = new int[]{1, 9, 0};
                super.visit(n, val);
              }
            };
          }
        }, 0);
        Files.write(p, w.toByteArray());
      }
    }
  }
}
