/*
 * Maintains a single MINA TCP connection to the host and port in ClientConfig and reports its
 * events to a ClientStateListener. The constructor starts ConnectThread on a one-thread pool. That
 * task builds the connector's filter chain (logging, framing codec, keep-alive) and connects.
 * ReConnect and sendMessage go through the same ConnectThread and share the mConnection and
 * mSession fields with it. ClientHandler turns each MINA callback into a Message with an arg1
 * code, and the mHandler switch maps that code back to a listener method on the Handler's Looper
 * thread. disConnect tears down the connector, session and pool, after which ReConnect returns
 * false.
 */
package top.melsalor.serverlibrary.client;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.filter.codec.ProtocolDecoderException;
import org.apache.mina.filter.keepalive.KeepAliveFilter;
import org.apache.mina.filter.keepalive.KeepAliveMessageFactory;
import org.apache.mina.filter.logging.LoggingFilter;
import org.apache.mina.transport.socket.nio.NioSocketConnector;

import top.melsalor.serverlibrary.client.coder.HCoderFactory;

public class MinaClient
{
    /**
     * Seconds of combined read and write inactivity before sessionIdle fires; it is applied as
     * BOTH_IDLE in run.
     */
    private static final int IDELTIMEOUT = 30;// 空闲时间
    /**
     * Seconds between keep-alive requests; each request is the frame that getRequest returns from
     * requestmessage.
     */
    private static final int HEARTBEATRATE = 15;// 时间间隔

    /**
     * Bundle key used by the mHandler switch to read payloads; ClientHandler stores them under the
     * literal "message", so the two must stay equal.
     */
    private static final String MESSAGE = "message";

    private ClientConfig mConfig;
    /**
     * Current session: set by connect() on success, refreshed in messageReceived and cleared by
     * disConnect; sendMsg writes only while it is non-null and connected.
     */
    private IoSession mSession;
    private InetSocketAddress mAddress;
    private NioSocketConnector mConnection;
    private  ClientStateListener clientStateListener;
    private SharePareClient sharePareClient;

    private ConnectThread mConnectThread;
    /**
     * Single worker thread that runs ConnectThread.run once; disConnect shuts it down.
     */
    private ExecutorService mThreadPool = Executors.newFixedThreadPool(1);

    /**
     * Last device type parsed by getSendMessage; it starts at 0 and keeps its previous value when
     * parsing fails.
     */
    private int deviceType=0;
    /**
     * Heartbeat frame handed to the keep-alive filter; getRequest reads this field each time a
     * heartbeat is due.
     */
    private String requestmessage;
    /**
     * Submits the connect task first, then reads the stored device type through SharePareClient
     * and builds the heartbeat frame from it.
     */
    public MinaClient(ClientConfig config,Context context)
    {
        this.mConfig = config;
        try
        {
            if(mConnectThread!=null)
            mConnectThread=null;
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        mConnectThread = new ConnectThread();
        mThreadPool.execute(mConnectThread);
        sharePareClient=new SharePareClient(context);
        requestmessage = getSendMessage(sharePareClient.readDevice());
    }

    /**
     * Called only from mHandler; of the two messageReceived variants, this class calls only the
     * byte[] one (code 4).
     */
    public interface ClientStateListener
    {
        void sessionCreated();
        void sessionOpened();
        void sessionClosed();
        void messageReceived(String massage);
        void messageReceived(byte[] massage);
        void messageSent(String message);
    }
    /**
     * Must be set before any session event is dispatched, because mHandler calls the listener
     * without a null check (only code 4 catches the resulting exception).
     */
    public void setClientStateListener(ClientStateListener clientStateListener)
    {
        this.clientStateListener=clientStateListener;
    }

    /**
     * Copies the thread reference into a local so the check and the call see the same object even
     * if disConnect clears the field; with no connected session the bytes are dropped silently.
     */
    public void sendMessage(final  byte[] message)
    {
        ConnectThread connectThread = mConnectThread;
        if (connectThread != null)
            connectThread.sendMsg(message);
    }

    /**
     * Runs connect() on the caller's thread, so the call blocks until the attempt finishes; it
     * returns false once disConnect has cleared mConnectThread.
     */
    public  boolean ReConnect()
    {
        if( mConnectThread!=null)
            return mConnectThread.connect();
        else
            return false;
    }
    /** 断开连接 */
    public void disConnect()
    {
        System.out.println("客户端断开服务器");
        // With mConnection disposed and nulled, any later connect() on an existing ConnectThread
        // returns true without attempting a connection.
        if (mConnection != null)
        {
            mConnection.dispose();
        }
        mConnection = null;
        mAddress = null;
        if (mSession != null)
        {
            mSession.closeNow();
            mSession = null;
        }

        // shutdown accepts no new tasks, so this instance cannot start another connect task; a new
        // MinaClient is needed for that.
        if (mThreadPool != null)
        {
            mThreadPool.shutdown();
        }
        mConnectThread = null;}

    /**
     * Connection logic run on the pool thread; its nested handler and keep-alive factory use the
     * outer mSession, mHandler and requestmessage.
     */
    private class ConnectThread implements Runnable
    {
        public void run()
        {
            System.out.println(mConfig.getIp() + "--" + mConfig.getPort());
            try
            {
                // Filters are added in the order logger, codec, heartbeat, so the heartbeat filter
                // sees decoded byte[] frames from HDecoder in isResponse.
                mConnection = new NioSocketConnector();
                mConnection.getSessionConfig().setReadBufferSize(mConfig.getReadBufferSize());
                mConnection.getFilterChain().addLast("logger", new LoggingFilter());
                // 设置链接超时时间
                mConnection.setConnectTimeoutMillis(30000L);
                // 设置读取数据的空闲时间
                mConnection.getSessionConfig().setIdleTime(IdleStatus.BOTH_IDLE,IDELTIMEOUT);
                //自定义编码解码器
                mConnection.getFilterChain().addLast("codec", new ProtocolCodecFilter(new HCoderFactory(Charset.forName("utf-8"))));

                KeepAliveMessageFactory heartBeatFactory = new KeepAliveMessageFactoryImpl();
                KeepAliveFilter heartBeat = new KeepAliveFilter(heartBeatFactory);
                // With forward enabled, idle events pass on to ClientHandler.sessionIdle instead
                // of being consumed by the keep-alive filter.
                heartBeat.setForwardEvent(true);
                // 设置心跳频率
                heartBeat.setRequestInterval(HEARTBEATRATE);

                // TCP-level SO_KEEPALIVE, separate from the application heartbeat filter.
                mConnection.getSessionConfig().setKeepAlive(true);

                mConnection.getFilterChain().addLast("heartbeat", heartBeat);
                // 设置是否重用地址
                mConnection.getSessionConfig().setReuseAddress(true);
                mConnection.setHandler(new ClientHandler());
                mAddress = new InetSocketAddress(mConfig.getIp(), mConfig.getPort());
                System.out.println(mAddress.getAddress() + "----" + mAddress.getPort());
                // 绑定连接地址
                mConnection.setDefaultRemoteAddress(mAddress);
                connect();

            }
            catch (Exception e)
            {
                // A setup failure is only printed and the task ends; no retry is scheduled here.
                e.printStackTrace();
                if(mConnection==null)
                System.out.println("---------mconnection");
                else if(mConnection.getSessionConfig()==null)
                    System.out.println("---------getSessionConfig");
            }
        }
        /**
         * Writes only on a live session; otherwise the message is discarded without an error.
         */
        private void sendMsg(byte[] message)
        {
            if(mSession!=null && mSession.isConnected())
            mSession.write(IoBuffer.wrap(message));
        }
        /** 连接服务器 */
        public boolean connect()
        {
            // Returns true when mSession is set after the attempt and false when connect throws; a
            // null mConnection (not yet built by run, or disposed) returns true with no attempt.
            boolean flag= false;
            // 建立连接服务器的链接
            if (mConnection == null)
            {
                System.out.println("-------------停止重连");
                return true;
            }
            ConnectFuture future;
            try
            {
                future = mConnection.connect();
                if (future != null)
                {
                    // 等待连接完成
                    future.awaitUninterruptibly();
                    // After a wait that can last up to the 30000 ms connect timeout set in run,
                    // only a connected future supplies a session; a failed one leaves mSession
                    // unchanged.
                    if (future.isConnected())
                    {
                        // 获取会话
                        mSession = future.getSession();
                    }
                }
                System.out.println("-------------连接成功");
            }
            catch (Exception e)
            {
                e.printStackTrace();
                System.out.println("-------------连接失败");
                //连接失败不重连
                return flag;
            }

            return mSession != null ? true : false;
        }
        /**
         * Each callback posts a Message whose arg1 selects the listener method in mHandler: 1
         * created, 2 opened, 3 closed, 4 bytes received, 5 sent.
         */
        private class ClientHandler extends IoHandlerAdapter
        {
            @Override
            public void sessionCreated(IoSession session) throws Exception
            {
                Message message =new Message();
                message.arg1=1;
                mHandler.sendMessage(message);
            }

            @Override
            public void sessionOpened(IoSession session) throws Exception
            {
                Message message =new Message();
                message.arg1=2;
                mHandler.sendMessage(message);
            }

            @Override
            public void sessionClosed(IoSession session) throws Exception
            {
                System.out.println("服务端close");
                Message message =new Message();
                message.arg1=3;
                mHandler.sendMessage(message);
            }

            @Override
            public void messageReceived(IoSession session , Object message) throws Exception
            {
                // Stores the delivering session as the current one; the cast relies on HDecoder
                // emitting byte[] frames.
                mSession = session;
                Message message1=new Message();
                message1.arg1=4;
               // 创建Bundle
                Bundle bundle = new Bundle();
                byte[] messagebyte= (byte[])message;
                bundle.putByteArray("message", messagebyte);
                message1.setData(bundle);
                mHandler.sendMessage(message1);
            }

            @Override
            public void messageSent(IoSession session , Object message) throws Exception
            {
                Message message1=new Message();
                message1.arg1=5;
                // 创建Bundle
                Bundle bundle = new Bundle();
                // Only the string form of the written object reaches the listener; for sendMessage
                // writes that is the IoBuffer's toString, not the raw bytes.
                bundle.putString("message",  message.toString());
                message1.setData(bundle);
                mHandler.sendMessage(message1);
            }

            @Override
            public void exceptionCaught(IoSession session , Throwable cause) throws Exception
            {
                // Every exception type ends the same way: it is logged with the session in the tag
                // and the session is closed, which then produces a sessionClosed event (code 3).
                super.exceptionCaught(session, cause);
                if(cause instanceof IOException){
                    Log.e("处理请求出现IO异常 " + session ,cause.getMessage());
                    session.close();
                }else if(cause instanceof ProtocolDecoderException){
                    Log.e("出现编码与解码异常:" + session ,cause.getMessage());
                    session.close();
                }else{
                    Log.e("出现其它异常：" + session ,cause.getMessage());
                    session.close();
                }
            }

            @Override
            public void sessionIdle(IoSession session, IdleStatus status)
                    throws Exception
            {
                super.sessionIdle(session, status);
                System.out.println("--------idle");
            }
        }
        /**
         * Tells the keep-alive filter how to recognise and build heartbeats: the client sends
         * requests and never answers server requests.
         */
        private class KeepAliveMessageFactoryImpl implements KeepAliveMessageFactory
        {
            @Override
            public boolean isResponse(IoSession session , Object message)
            {
                boolean result=false;
                // A decoded frame of at least 23 bytes whose third byte is 0x03 counts as a
                // heartbeat response; getSendMessage sets the same type byte in the request frame.
                if (!(message instanceof IoBuffer) && message instanceof byte[])
                {
                    try
                    {
                        byte[] messagebyte= (byte[])message;
                        if (messagebyte.length>=23)
                            if (messagebyte[2] == (byte)0x03)
                               result=true;
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                return  result;
            }

            @Override
            public boolean isRequest(IoSession session , Object message)
            {
                /**
                 * 返回false：收到的消息不当作心跳请求，客户端不发送心跳响应
                 */
                return false;
            }
            @Override
            public Object getRequest(IoSession ses)
            {
                return requestmessage;
            }
            @Override
            public Object getResponse(IoSession session , Object request)
            {
                // Together with isRequest returning false, this means no heartbeat response is
                // ever written.
                return null;
            }
        }
    }

    /**
     * Builds a 23-byte frame: bytes 0 to 4 hold the header pair, type 0x03, 0x04 and the device
     * type, and the other 18 stay zero. The cast keeps only the low 8 bits, so a stored "300"
     * becomes 44. The bytes are turned into a String with the platform default charset.
     */
    private String getSendMessage(String DeviceType)
    {
        try
        {
            deviceType = Integer.parseInt(DeviceType);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        byte[] SendBuyte = new byte[23];
        SendBuyte[0] = (byte) 0x21;
        SendBuyte[1] = 0x21;
        SendBuyte[2] = (byte) 0x03;
        SendBuyte[3] = 0x04;
        SendBuyte[4] = (byte) deviceType;
        String messag = new String(SendBuyte);
        return messag;
    }

    /**
     * The default constructor binds to the Looper of the thread that creates MinaClient, so
     * construction needs a Looper thread, and every listener call runs on that thread.
     */
    private Handler mHandler = new Handler()
    { public void handleMessage(Message message)
    { // 处理message
       // Codes outside 1 to 5 are ignored.
       switch (message.arg1)
       {
           case 1:
               clientStateListener.sessionCreated();
               break;
           case 2:
               clientStateListener.sessionOpened();
               break;
           case 3:
               clientStateListener.sessionClosed();
               break;
           case 4:
               // Only the receive path is guarded, so an exception here is printed instead of
               // propagating.
               try {
                   Bundle bundle = message.getData();
                   byte[] messagestr = bundle.getByteArray(MESSAGE);
                   clientStateListener.messageReceived(messagestr);
               } catch (Exception e) {
                   e.printStackTrace();
               }
               break;
           case 5:
               Bundle bundle6 = message.getData();
               String messagestr6 = bundle6.getString(MESSAGE);
               clientStateListener.messageSent(messagestr6);
               break;
       }
    } };
}
