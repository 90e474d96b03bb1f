/*
 * Walks every .class file under the directory named by the first argument and prints each abstract
 * method of a class annotated with Room's Dao that has none of Room's operation annotations, as
 * class name, method name and descriptor.
 */
import org.objectweb.asm.*;
import java.nio.file.*;
public class FindBad {
  public static void main(String[] a) throws Exception {
    try (var s = Files.walk(Paths.get(a[0]))) {
      for (Path p : (Iterable<Path>) s::iterator) {
        if (!p.toString().endsWith(".class")) continue;
        ClassReader r = new ClassReader(Files.readAllBytes(p));
        final boolean[] dao = {false};
        final String name = r.getClassName();
        r.accept(new ClassVisitor(Opcodes.ASM9) {
          public AnnotationVisitor visitAnnotation(String d, boolean v) { if (d.equals("Landroidx/room/Dao;")) dao[0] = true; return null; }
          public MethodVisitor visitMethod(int acc, String n, String desc, String sig, String[] ex) {
            // ASM reports class annotations before methods, so the Dao flag is settled by now;
            // methods that are not abstract are never reported.
            if (!dao[0] || (acc & Opcodes.ACC_ABSTRACT) == 0) return null;
            final boolean[] ok = {false};
            return new MethodVisitor(Opcodes.ASM9) {
              public AnnotationVisitor visitAnnotation(String d, boolean v) { if (d.matches("Landroidx/room/(Insert|Delete|Query|Update|Upsert|RawQuery|Transaction);")) ok[0] = true; return null; }
              // visitEnd comes after all of the method's annotations, so the flag is final here.
              public void visitEnd() { if (!ok[0]) System.out.println(name + "." + n + desc); }
            };
          }
        }, ClassReader.SKIP_CODE);
      }
    }
  }
}
