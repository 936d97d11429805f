/*
 * Immutable client settings: Builder collects ip and port, and build copies them into a new
 * ClientConfig. readBufferSize has no setter and is always 10240.
 */
package top.melsalor.serverlibrary.client;

/**
 * 客户端配置
 */
public class ClientConfig {

    private String ip;
    private int port;
    private int readBufferSize = 10240;

    /**
     * Fields never set on the builder arrive as a null ip and port 0.
     */
    private ClientConfig(Builder builder) {
        this.ip = builder.ip;
        this.port = builder.port;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    public int getReadBufferSize() {
        return readBufferSize;
    }

    public static class Builder {
        private String ip;
        private int port;

        public Builder setIp(String ip) {
            this.ip = ip;
            return this;
        }

        public Builder setPort(int port) {
            this.port = port;
            return this;
        }

        public ClientConfig build() {
            return new ClientConfig(this);
        }
    }
}
