/*
 * Runs a UDP server on Apache MINA and passes its events to a listener on the thread that
 * constructed it. The constructor schedules ConnectThread on a one-thread pool, and run sets up an
 * NioDatagramAcceptor on the configured port. Handler events run on an ExecutorFilter pool and are
 * posted as Messages with arg1 codes 1 to 5, or 111 when the bind fails; a successful bind posts
 * nothing. disConnect marks the ConnectThread closed under the same lock as run, so a bind that
 * has not started yet is skipped. It then closes the remembered session and disposes the acceptor.
 */
package top.melsalor.serverlibrary.udp;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.filter.executor.ExecutorFilter;
import org.apache.mina.filter.logging.LoggingFilter;
import org.apache.mina.transport.socket.nio.NioDatagramAcceptor;

import top.melsalor.serverlibrary.udp.udpcoder.UDPHCoderFactory;

public class UDPServer {
    /**
     * Applied in run to both MINA's read buffer and the socket receive buffer.
     */
    private int bufferSize=1024;
    private static final String MESSAGE = "message";

    private UDPServerConfig mConfig;
    /**
     * One thread suffices because its only task is run's one-time setup.
     */
    private ExecutorService mThreadPool = Executors.newFixedThreadPool(1);
    private ConnectThread mConnectThread;
    private ServerStateListener serverState;

    public UDPServer(UDPServerConfig config) {
        this.mConfig = config;
        // Scheduled unconditionally. mHandler already exists at this point because field
        // initializers run before this body.
        mConnectThread = new ConnectThread();
        mThreadPool.execute(mConnectThread);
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
        // A local copy, so a concurrent disConnect that nulls the field between the check and the
        // call cannot cause a NullPointerException.
        ConnectThread connectThread = mConnectThread;
        if (connectThread != null) {
            connectThread.sendMsg(uiMessage);
        }
    }

    public void disConnect() {
        // shutdown still lets an already queued run start, which is why run checks the closed
        // flag.
        mThreadPool.shutdown();
        try {
            if (mConnectThread != null) {
                mConnectThread.disConnect();
                mConnectThread = null;
            }
        } catch (Exception  e) {
            e.printStackTrace();
        }
    }


    /**
     * Bound to the constructing thread's looper, so listener calls happen there. serverState must
     * be set before the first message is handled, because it is not null-checked.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.arg1) {
                case 1:
                    serverState.sessionCreated();
                    break;
                case 2:
                    serverState.sessionOpened();
                    break;
                case 3:
                    serverState.sessionClosed();
                    break;
                // Every datagram payload goes to the listener unchanged, with no special reply to
                // single bytes.
                case 4:
                    try {
                        byte[] buffer=msg.getData().getByteArray(MESSAGE);
                        serverState.messageReceived(buffer);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 5:
                    serverState.messageSent(msg.getData().getString(MESSAGE));
                    break;
                // The only bind outcome reported; no code is posted on success.
                case 111:
                    serverState.sessionError();
                    break;
                default:
                    break;
            }
        }
    };

    private class ConnectThread implements Runnable {

        IoSession mSession;
        NioDatagramAcceptor acceptor;
        /**
         * Set by disConnect and read by run, both while holding this ConnectThread's monitor.
         */
        private boolean closed;

        @Override
        public synchronized void run() {
            // If disConnect already ran, skip building an acceptor that nothing would release.
            if (closed) {
                return;
            }
            acceptor = new NioDatagramAcceptor();

            acceptor.getFilterChain().addLast("logger", new LoggingFilter());
            // Events past this filter, including decoding and the handler, run on a cached thread
            // pool instead of the IO thread, so handler callbacks may run concurrently.
            acceptor.getFilterChain().addLast("threadPool", new ExecutorFilter(Executors.newCachedThreadPool()));

            acceptor.getFilterChain().addLast("codec", new ProtocolCodecFilter(new UDPHCoderFactory(Charset.forName("UTF-8"))));

            acceptor.setHandler(new MinaServerHandler());

            // Sets SO_REUSEADDR before the bind, so the port can be bound again soon after an
            // earlier socket released it.
            acceptor.getSessionConfig().setReuseAddress(true);
            // 接收的每条信息的大小为bufferSize字节
            acceptor.getSessionConfig().setReadBufferSize(bufferSize);
            acceptor.getSessionConfig().setReceiveBufferSize(bufferSize);//接收缓冲区
            acceptor.getSessionConfig().setIdleTime(IdleStatus.BOTH_IDLE, 10); // 设置空闲时间

            try {
                // 端口绑定
                acceptor.bind(new InetSocketAddress(mConfig.getPort()));
            } catch (IOException e) {
                e.printStackTrace();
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

        public void sendMsg(IoBuffer buffer) {
            // Callers must pass a buffer still in write mode. flip sets the limit to the written
            // position and the position to 0, so after putting 5 bytes exactly those 5 are sent.
            if (mSession != null) {
                buffer.flip();
                mSession.write(buffer);
            }
        }

        /**
         * 断开连接
         */
        public synchronized void disConnect() {
            // Set first, under the lock, so a run that has not started yet returns without
            // binding.
            closed = true;
            // Each release step has its own try, so a failure while closing the session still lets
            // the acceptor be unbound and disposed.
            try {
                if (mSession!=null){
                    mSession.closeNow();
                    mSession.close(true);
                    mSession=null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (acceptor != null) {
                    acceptor.unbind();
                    acceptor.dispose();
                    acceptor.dispose(true);
                    acceptor = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private class MinaServerHandler extends IoHandlerAdapter {

            @Override
            public void sessionCreated(IoSession session) throws Exception {

                // 设置IP
                String clientIP = ((InetSocketAddress) session.getRemoteAddress())
                        .getAddress().getHostAddress();
                // Stored on the session under this attribute key; nothing in this class reads it
                // back.
                session.setAttribute("KEY_SESSION_CLIENT_IP", clientIP);
                System.out.println("UDP客户端IP：" + clientIP);

                Message msg = new Message();
                msg.arg1 = 1;
                mHandler.sendMessage(msg);
            }

            @Override
            public void sessionOpened(IoSession sessIon) throws Exception {
                // Remembered as the send target. Each opened or receiving session replaces it, so
                // replies go to the latest peer.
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
                // Refreshes the target, so sendMessage replies to whoever sent the latest
                // datagram. The codec must deliver byte[], or the cast throws.
                mSession = sess;
                Message msg = new Message();
                msg.arg1=4;
                Bundle bundle=new Bundle();
                byte[] b = (byte[])str;
                bundle.putByteArray(MESSAGE,b);
                msg.setData(bundle);
                mHandler.sendMessage(msg);
            }

            @Override
            public void messageSent(IoSession session, Object message) throws Exception {
                Message msg = new Message();
                msg.arg1 = 5;
                Bundle bundle = new Bundle();
                // The listener receives toString of whatever object was written.
                bundle.putString(MESSAGE, message.toString());
                msg.setData(bundle);
                mHandler.sendMessage(msg);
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
        void sessionError();
    }
}
