/*
 * Forwards each message by reflection to a method on an executor object, looked up by name. This
 * only happens while the Context given at construction is still reachable through a weak
 * reference. Messages that arrive before an executor is set, or after that Context is collected,
 * are dropped.
 */
package com.dorrivex.ssdq_employee.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

public class MyHandler extends Handler {

    private WeakReference<Context> context;
    private Object executor;
    private String handleMessageMethodName="clHandleMessage";
    public MyHandler(Context context) {
        this.context=new WeakReference<Context>(context);
    }

    /**
     * 设置消息处理函数 函数的参数必须为Message类型
     * @param executor
     */
    public void setHandleMessageMethod(Object executor,String methodName)
    {
        this.executor=executor;
        if (!TextUtils.isEmpty(methodName))
        {
            this.handleMessageMethodName=methodName;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (null!=executor&&context.get()!=null) {
            try {
                // getMethod only finds a public method taking exactly one Message parameter. A
                // missing method, or an exception thrown inside it, is caught and only printed.
                Method method = executor.getClass().getMethod(handleMessageMethodName, Message.class);
                method.invoke(executor, msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
