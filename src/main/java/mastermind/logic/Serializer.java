package mastermind.logic;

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

public abstract class Serializer
{
    private static ObjectOutput output;
    private static FileOutputStream fileOuputStream;
    private static FileInputStream fileInputStream;
    
    /**
     * Overwrites the file rather than appending. Exceptions are only printed, so the caller cannot
     * tell a failed save.
     */
    public static void Serialize(File file, Object obj)
    {
        try
        {
            fileOuputStream = new FileOutputStream(file,false);
            
            output = new ObjectOutputStream(fileOuputStream);

            output.writeObject(obj);
            output.close();
            fileOuputStream.close();
        }
        catch(Exception ex)
        {
            System.out.println(ex.getMessage());
        }
    }
    
    /**
     * Returns null when the file cannot be read or holds an unexpected class; callers cast the
     * result.
     */
    public static Object DeSerialize(File file)
    {
        Object obj = (Object)null;
        
        try
        {
            fileInputStream = new FileInputStream(file);
            ObjectInput input = new ObjectInputStream(fileInputStream) {
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
                {
                    String name = desc.getName();
                    // Only classes named under "mastermind.", java.util.ArrayList and int[] ("[I")
                    // resolve. Any other class or a proxy throws InvalidClassException, which the
                    // catch turns into a null result.
                    if(!name.startsWith("mastermind.") && !name.equals("java.util.ArrayList") && !name.equals("[I")) {
                        throw new InvalidClassException(name, "unexpected class in save file");
                    }
                    return super.resolveClass(desc);
                }

                @Override
                protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException
                {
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
        }
        return obj;
    }
}
