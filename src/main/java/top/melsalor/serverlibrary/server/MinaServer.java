/*
 * Runs a TCP server on Apache MINA and reports its events to a listener on the thread that built
 * this object. The config constructor hands a ConnectThread to a one-thread pool, and its run
 * binds an NioSocketAcceptor on the configured port. The nested IoHandler turns each MINA callback
 * into an Android Message whose arg1 code the Handler maps to a ServerStateListener method: 1
 * created, 2 opened, 3 closed, 4 received, 5 sent, 222 bound, 111 bind failed. Sends go through
 * the single remembered session. disConnect closes that session, releases the acceptor and shuts
 * the pool down, after which sends do nothing.
 */
package top.melsalor.serverlibrary.server;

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
import org.apache.mina.core.service.IoAcceptor;
import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.filter.codec.ProtocolDecoderException;
import org.apache.mina.filter.logging.LoggingFilter;
import org.apache.mina.transport.socket.SocketSessionConfig;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;

import top.melsalor.serverlibrary.server.coder.HCoderFactory;

public class MinaServer {

    /**
     * Bundle key under which received bytes (code 4) and sent-message text (code 5) travel from
     * MINA's threads to the Handler.
     */
    private static final String MESSAGE = "message";
    private static final String TAG = MinaServer.class.getSimpleName();

    private ServerConfig mConfig;
    /**
     * One thread is enough because the only task is the one-time bind in ConnectThread.run.
     * disConnect shuts this pool down and nothing recreates it, so a new MinaServer is needed to
     * serve again.
     */
    private ExecutorService mThreadPool = Executors.newFixedThreadPool(1);
    /**
     * Null with the no-arg constructor and again after disConnect. The send methods check it, so
     * they do nothing in those states.
     */
    private ConnectThread mConnectThread;
    /**
     * handleMessage calls this without a null check, so it must be set before the first posted
     * message is handled. Setting it right after construction, on the Handler's thread, is enough
     * because queued messages wait for that thread's looper.
     */
    private ServerStateListener serverState;

    /**
     * Leaves mConfig and mConnectThread null, so no server is started and every send is ignored.
     */
    public MinaServer() {
    }

    public MinaServer(ServerConfig config) {
        this.mConfig = config;
        if (mConnectThread == null) {
            mConnectThread = new ConnectThread();
            // mHandler already exists when run starts, because field initializers run before the
            // constructor body.
            mThreadPool.execute(mConnectThread);
        }
    }

    public MinaServer getServer() {
        return this;
    }

    /**
     * set the server listener
     *
     * @param serverState
     */
    public void setServerStateListener(ServerStateListener serverState) {
        this.serverState = serverState;
    }

    /**
     * send the message which is String
     *
     * @param uiMessage
     */
    public void sendMessage(String uiMessage) {
        // Forwarded only while a ConnectThread exists; the write is also skipped when no session
        // is connected.
        if (mConnectThread != null) {
            mConnectThread.sendMsg(uiMessage);
        }
    }

    /**
     * send the message which is byte[]
     *
     * @param uiMessage
     */
    public void sendBMessage(byte[] uiMessage) {
        // The array is wrapped into an IoBuffer and written to the remembered session.
        if (mConnectThread != null) {
            mConnectThread.sendMsg(uiMessage);
        }
    }

    /**
     * 断开连接
     */
    public void disConnect() {
        System.out.println("断开服务器");
        try {
            // Network resources are released before the pool is shut down. Clearing the field
            // turns later sends into no-ops.
            if (mConnectThread != null) {
                mConnectThread.disConnect();
                mConnectThread = null;
            }
            mThreadPool.shutdown();
        } catch (Exception  e) {
            e.printStackTrace();
        }
    }


    /**
     * Created without a Looper argument, so it is bound to the looper of the thread that
     * constructs MinaServer. Every listener callback runs on that thread, never on MINA's IO
     * threads.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.arg1) {

                case 1:
                    serverState.sessionCreated();
                    break;
                case 2:
                    serverState.sessionOpened();
                    // Each newly opened connection is greeted with the single byte 0x01.
                    sendBMessage(new byte[]{0X01});
                    break;
                case 3:
                    serverState.sessionClosed();
                    break;
                case 4:
                    try {
                        byte[] buffer=msg.getData().getByteArray(MESSAGE);
                        // A payload of exactly one byte 0x01 is answered with 0xEE and is not
                        // passed to the listener. Any other payload, including a lone byte of
                        // another value, goes to messageReceived(byte[]).
                        if (buffer.length==1 && buffer[0]==1){
                            sendBMessage(new byte[]{(byte) 0XEE});
                        }else {
                            serverState.messageReceived(buffer);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 5:
                    serverState.messageSent(msg.getData().getString(MESSAGE));
                    break;
                // Codes 222 and 111 are posted only from ConnectThread.run and report whether bind
                // succeeded.
                case 222:
                    serverState.sessionSuccess();
                    break;
                case 111:
                    serverState.sessionError();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Owns the acceptor and the latest session. run builds and binds the acceptor once, and the
     * nested handler updates mSession from MINA's threads.
     */
    private class ConnectThread implements Runnable {

        /**
         * Only one session is remembered: each open or received message replaces it, so sendMsg
         * reaches the most recent client and not earlier ones.
         */
        IoSession mSession;
        IoAcceptor acceptor = null;
        boolean isStart = false;

        @Override
        public void run() {

            acceptor = new NioSocketAcceptor();

            //  增加日志过滤器
            acceptor.getFilterChain().addLast("logger", new LoggingFilter());
            //  设置编码器
            acceptor.getFilterChain().addLast("codec", new ProtocolCodecFilter(new HCoderFactory(Charset.forName("utf-8"))));
            //  自定义IoHandler
            acceptor.setHandler(new MinaServerHandler());

            //  接收的每条信息的大小
            acceptor.getSessionConfig().setReadBufferSize(mConfig.getReadBufferSize());
            // 设置空闲时间
            acceptor.getSessionConfig().setIdleTime(IdleStatus.BOTH_IDLE, 10);

            try {
                // Binds the wildcard address on the configured port. Success posts 222, and an
                // IOException posts 111.
                acceptor.bind(new InetSocketAddress(mConfig.getPort()));
                isStart = true;
                Message msg = new Message();
                msg.arg1 = 222;
                mHandler.sendMessage(msg);
            } catch (IOException e) {
                System.out.println(e.getLocalizedMessage()+"---address-");
                e.printStackTrace();
                isStart = false;
                Message msg = new Message();
                msg.arg1 = 111;
                mHandler.sendMessage(msg);
            }
        }

        public void sendMsg(String message) {
            if (mSession != null && mSession.isConnected()) {
                mSession.write(message);
            }
        }

        public void sendMsg(byte[] buffer) {
            if(mSession!=null&& mSession.isConnected())
                mSession.write(IoBuffer.wrap(buffer));
        }


        /**
         * 断开连接
         */
        public void disConnect() {
            System.out.println("断开服务器");
            if (mSession!=null){
                // closeNow drops the connection at once, without flushing queued writes.
                mSession.closeNow();
                mSession=null;
            }
            if (acceptor!=null) {
                // Stops listening on the port, then dispose releases the acceptor's resources.
                acceptor.unbind();
                acceptor.dispose();
                acceptor = null;
            }
        }

        private class MinaServerHandler extends IoHandlerAdapter {

            @Override
            public void sessionCreated(IoSession session) throws Exception {
                //  设置断开连接时，直接关闭，session不进入TIME_WAIT模式
                ((SocketSessionConfig) session.getConfig()).setSoLinger(0);

                Message msg = new Message();
                msg.arg1 = 1;
                mHandler.sendMessage(msg);
            }

            @Override
            public void sessionOpened(IoSession sessIon) throws Exception {
                // Stored before code 2 is posted, so the 0x01 greeting the Handler sends has a
                // target.
                mSession = sessIon;
                Message msg = new Message();
                msg.arg1 = 2;
                mHandler.sendMessage(msg);
            }

            @Override
            public void sessionClosed(IoSession session) throws Exception {
                Message msg = new Message();
                msg.arg1 = 3;
                mHandler.sendMessage(msg);
            }

            @Override
            public void messageReceived(IoSession sess, Object str) throws Exception {
                // Refreshes the target, so a reply such as 0xEE goes to this sender unless another
                // client's event replaces mSession first.
                mSession = sess;
                Message msg = new Message();
                msg.arg1=4;
                Bundle bundle=new Bundle();
                // Relies on the codec delivering byte arrays, as HDecoder does. Any other type
                // throws here, and MINA routes that to exceptionCaught, which closes the session.
                byte[] b = (byte[])str;
                bundle.putByteArray(MESSAGE,b);
                msg.setData(bundle);
                mHandler.sendMessage(msg);
                Log.e("messageReceived","接收到的信息为:"+HexUtil.encodeHexStr(b));
            }

            @Override
            public void messageSent(IoSession session, Object message) throws Exception {
                Message msg = new Message();
                msg.arg1 = 5;
                Bundle bundle = new Bundle();
                // The listener receives toString of the written object: the text for a String
                // send, and the buffer's own string form for a byte send.
                bundle.putString(MESSAGE, message.toString());
                msg.setData(bundle);
                mHandler.sendMessage(msg);
            }

            @Override
            public void sessionIdle(IoSession session, IdleStatus status) throws Exception {
                super.sessionIdle(session, status);

                // BOTH_IDLE is the only idle status configured in run. The idle session becomes
                // mSession and is then closed.
                if (status == IdleStatus.BOTH_IDLE) {
                    mSession = session;
                    mSession.closeNow();
                    mSession.close(true);
                }
            }

            @Override
            public void exceptionCaught(IoSession session, Throwable cause) throws Exception {
                super.exceptionCaught(session, cause);
                // Every exception ends the same way, with the session closed; the branches only
                // change the log text.
                if (cause instanceof java.io.IOException) {
                    Log.e("处理请求出现IO异常 " + session, cause.getMessage());
                    session.close(true);
                } else if (cause instanceof ProtocolDecoderException) {
                    Log.e("出现编码与解码异常:" + session, cause.getMessage());
                    session.close(true);
                } else {
                    Log.e("出现其它异常：" + session, String.valueOf(cause.getMessage()));
                    session.close(true);
                }
            }

            @Override
            public void inputClosed(IoSession session) throws Exception {
                // The super call keeps MINA's default reaction to the peer shutting its output;
                // this override only adds a log line.
                super.inputClosed(session);
                System.out.println("inputClosed");
            }
        }
    }

    /**
     * 设置server的状态的监听， UI端用到,得到Server的当前状态，来选择给服务器端发信息 之前要先做判断（server != null）
     */
    public interface ServerStateListener {

        /**
         * session状态监听
         */
        void sessionCreated();

        /**
         * session状态监听
         */
        void sessionOpened();

        /**
         * session状态监听
         */
        void sessionClosed();

        /**
         * 收到信息
         *
         * @param message
         */
        void messageReceived(String message);
        /**
         * 收到byte信息
         *
         * @param buffer
         */
        void messageReceived(byte[] buffer);

        /**
         * 发信了
         *
         * @param message
         */
        void messageSent(String message);

        /**
         * session状态监听
         */
        void sessionSuccess();
        /**
         * session状态监听
         */
        void sessionError();

    }
}
