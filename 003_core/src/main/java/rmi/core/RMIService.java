/*
 * Serves one remote call per socket: reads a method signature string and a JSON argument string,
 * finds the registered class and instance, resolves a public declared method by reflection,
 * invokes it and writes the JSON result back unless it returns void. The socket is closed
 * afterwards in every case.
 */
package rmi.core;

import com.mec.util.ArgumentMaker;
import com.mec.util.MecType;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.net.Socket;

public class RMIService implements Runnable {
    private Socket socket;

    public RMIService(Socket socket){
        this.socket = socket;

    }

    @Override
    public void run() {
        try {
            DataInputStream dis = new DataInputStream(socket.getInputStream());
            DataOutputStream dos = new DataOutputStream(socket.getOutputStream());
            // The client must write the signature first and the JSON arguments second, because the
            // two reads consume them in that order.
            String fullmethod = dis.readUTF();
            String arguGson = dis.readUTF();

            //类名 方法名 参数名
            MethodInformation methodInformation = new MethodInformation(fullmethod);
            RMIDefinition definition = RMIFactory.getDefinition(methodInformation.getClassName());

            String[] argTypes = methodInformation.getArgTypes();
            Class<?>[] parameterTypes = getParameterTypes(argTypes);

            Class klass = definition.getKlass();
            Object obj = definition.getObj();

            // getDeclaredMethod only finds methods declared on klass itself, not inherited ones,
            // and also returns non-public ones, which the check below rejects.
            Method method = klass.getDeclaredMethod(methodInformation.getMethodName(), parameterTypes);
            if (!Modifier.isPublic(method.getModifiers())) {
                throw new NoSuchMethodException(methodInformation.getMethodName());
            }
            // Argument values are converted to the resolved method's own parameter types.
            Object[] argValues = getArgValues(arguGson, method.getParameterTypes());

            //通过反射执行
            Object res = method.invoke(obj, argValues);

            Type returnType = method.getGenericReturnType();
            // For a void method nothing is written, so the client only sees the connection close.
            if (!"void".equals(returnType.getTypeName())) {
                //如果不是void,就需要写回整个结果
                dos.writeUTF(ArgumentMaker.gson.toJson(res));
            }

        } catch (IOException e) {
            // Errors are only printed and no error reply is sent; the caller learns of failure
            // through the close in finally.
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } finally {
            // 关闭连接：等待结果的客户端在方法出错时也能读到连接结束，不会一直阻塞
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private Class<?>[] getParameterTypes(String[] argTypes) {
        // A null or empty type list yields an empty array, which selects a no-argument method.
        if (argTypes != null && argTypes.length > 0) {
            Class<?>[] types = new Class[argTypes.length];
            for (int i = 0; i < argTypes.length; i++) {
                types[i] = MecType.toType(argTypes[i]);
            }
            return types;
        }

        return new Class[]{};
    }

    private Object[] getArgValues(String arguGson, Class<?>[] parameterTypes) {
        Object[] args = new Object[parameterTypes.length];
        ArgumentMaker argumentMaker = new ArgumentMaker(arguGson);
        for (int i = 0; i < args.length; i++) {
            // Values are read by position key: a two-parameter method takes "arg0" and "arg1" from
            // the JSON.
            args[i] = argumentMaker.getValue("arg" + i, parameterTypes[i]);
        }

        return args;
    }
}
