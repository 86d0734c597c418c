/*
 * Static helpers that write one object graph to a file with Java serialization and read one back.
 * Saving writes to a ".tmp" sibling and moves it over the target only after a complete write.
 * Loading accepts only classes in the mastermind package, ArrayList and int arrays, and rejects
 * proxy classes. Failures are printed to standard output and reported as false or null rather than
 * thrown.
 */
package mastermind.logic;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public abstract class Serializer
{
    private static ObjectOutput output;
    private static FileOutputStream fileOuputStream;
    private static FileInputStream fileInputStream;
    
    /**
     * Writes a temporary file beside the file and only a complete write replaces the file, so a
     * failed save keeps the old one. Exceptions are printed and the result is false.
     */
    public static boolean Serialize(File file, Object obj)
    {
        // For "save.dat" the temporary file is "save.dat.tmp".
        File tmpFile = new File(file.getPath() + ".tmp");
        try
        {
            fileOuputStream = new FileOutputStream(tmpFile,false);
            
            output = new ObjectOutputStream(fileOuputStream);

            output.writeObject(obj);
            output.close();
            fileOuputStream.close();
            // Runs only after both streams are closed, so the moved file holds the full data;
            // REPLACE_EXISTING overwrites an earlier save.
            Files.move(tmpFile.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        }
        catch(Exception ex)
        {
            System.out.println(ex.getMessage());
            close(fileOuputStream);
            // Removes any partial temporary file so a failed save leaves nothing behind.
            tmpFile.delete();
            return false;
        }
    }
    
    public static Object DeSerialize(File file)
    {
        Object obj = null;
        
        try
        {
            fileInputStream = new FileInputStream(file);
            ObjectInput input = new ObjectInputStream(fileInputStream) {
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
                {
                    String name = desc.getName();
                    // "[I" is the JVM name of int[], needed for the peg arrays inside Guess; any
                    // other class ends reading with InvalidClassException, which is caught below.
                    if(!name.startsWith("mastermind.") && !name.equals("java.util.ArrayList") && !name.equals("[I")) {
                        throw new InvalidClassException(name, "unexpected class in save file");
                    }
                    return super.resolveClass(desc);
                }

                @Override
                protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException
                {
                    // Proxy classes are refused outright, as no save file written by Serialize
                    // contains them.
                    throw new InvalidClassException("proxy class not expected in save file");
                }
            };
            
            obj = input.readObject();
            
            fileInputStream.close();
            input.close();
        }
        catch(Exception ex)
        {
            System.out.println(ex.getMessage());
            close(fileInputStream);
        }
        // null after any failure, including a rejected class.
        return obj;
    }
    
    private static void close(Closeable stream)
    {
        try
        {
            // A stream that was never opened is null and is skipped.
            if (stream != null)
                stream.close();
        }
        catch(IOException ex)
        {
            System.out.println(ex.getMessage());
        }
    }
}
